/*
 * Shows a survey's questions as answer widgets, keeps the answers inside the survey DTO held by
 * the form view model, and sends them to the server. Setup in onActivityCreated reads the
 * arguments into the view models and then builds one view per question. Each widget writes user
 * input straight back into its question's answer list, which is the only store of answers.
 * Submitting validates first, then uploads local image and file answers one at a time, each upload
 * callback restarting the walk until none remain, and only then saves or updates the respondent.
 * Drafts are stored locally as a record keyed by survey id, and server replies for save, update
 * and approval all arrive in onResult.
 */
package com.dalveno.generic.ui.survey;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.QuestionOptionDTO;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.dto.SurveyAnswerDTO;
import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.dto.SurveyQuestionDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import app.binding.SurveyFileLayoutBinding;
import app.binding.SurveyImageLayoutBinding;
import app.binding.SurveyQuestionFragmentBinding;
import app.binding.SurveyQuestionLayoutBinding;
import app.binding.TextInputLayoutBinding;

import app.survey.SurveyDetailsViewModel;
import app.survey.SurveyFilterSharedViewModel;
import app.survey.SurveyFormViewModel;

import app.support.FileDownloader;
import app.support.FilePicker;
import app.support.ImagePicker;
import app.support.ItemsCallback;
import app.support.ResultCallback2;
import app.support.SingleFileCallback;

import app.repository.RecordRepository;

import app.survey2.SurveyRespondentApproveRequest;
import app.survey2.SurveyRespondentSaveRequest;
import app.survey2.SurveyRespondentUpdateRequest;

import app.db.model.Accompany;
import app.db.model.Appointment;
import app.db.model.Brand;
import app.db.model.ContactRecord;
import app.db.model.Doctor;

import app.model.enums.FieldType;
import app.model2.CapturedImage;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import util.DialogUtils;
import app.util.StringUtils;

import upload.ImageLoadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives the replies of the save, update and approve requests through onResult, because each
 * request is built with this fragment as its listener.
 */
public class SurveyQuestionFragment extends Fragment implements ResultListener {

    /**
     * Root binding of the fragment layout, set in onCreateView; every method that adds question
     * views or anchors a success dialog goes through it.
     */
    private SurveyQuestionFragmentBinding binding;
    /**
     * Captured in onAttach; views, pickers, dialogs and requests are all built with it.
     */
    private Context context;

    /**
     * Fragment-scoped, so each fragment instance has its own copy; holds the survey DTO, the
     * respondent, the user code, the date and the opening type read from the arguments.
     */
    private SurveyFormViewModel surveyViewModel;
    /**
     * Activity-scoped, so it is shared with the other fragments of the same activity; supplies the
     * selected chemist, site, doctor and employee, the editable and approval flags, and receives
     * setSaving before each success exit.
     */
    private SurveyDetailsViewModel sharedViewModel;
    /**
     * Activity-scoped as well; only an approval reply posts to it.
     */
    private SurveyFilterSharedViewModel sessionViewModel;

    /**
     * Replaced by a new picker on each camera or gallery tap, so the activity result that follows
     * is handled by the picker carrying the callback of the slot that was tapped.
     */
    private ImagePicker photoHelper;
    /**
     * Created once in createHelpers; callbacks are passed to each pick call rather than to the
     * constructor, so one instance serves every file and image slot.
     */
    private FilePicker fileHelper;
    /**
     * Used for image uploading
     */
    private int pendingImageCount;

    /**
     * The five button handlers are wired in bindListeners and each only forwards to its action
     * method.
     */
    private void onSaveClick(View v) {
        saveDraft();
    }

    private void onDiscardClick(View v) {
        discardDraft();
    }

    private void onSubmitClick(View v) {
        validateAndSubmit();
    }

    private void onApproveClick(View v) {
        approveSurvey();
    }

    private void onRejectClick(View v) {
        rejectSurvey();
    }

    /**
     * These four static handlers are the targets of the observers registered in observeAll and
     * receive each new value of the shared selections.
     */
    private static void onChemistChanged(Brand s) {

    }

    private static void onDoctorChanged(Doctor e) {

    }

    private static void onEmployeeChanged(Accompany d) {

    }

    private static void onSiteChanged(ContactRecord c) {

    }

    /**
     * Uploads start only after every answer passes validation; the count must run first because
     * the upload walk reports its progress against that total.
     */
    private void validateAndSubmit() {
        if (validateAnswers()) {
            countPendingImages();
            uploadPendingImages();
        }
    }

    /**
     * Approval carries no reason; only rejection asks for one through a dialog.
     */
    private void approveSurvey() {
        sendApproval(true, null);
    }

    private void rejectSurvey() {
        showRejectDialog();
    }

    /**
     * The typed text is read only when OK is pressed; cancelling, or tapping outside since the
     * dialog is cancelable, closes it and sends nothing.
     */
    private void showRejectDialog() {
        EditText reasonInput = new EditText(context);
        new AlertDialog.Builder(context).setTitle(R.string.common_comment).setMessage(R.string.reason_for_rejection)
                .setView(reasonInput).setCancelable(true)
                .setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> onRejectConfirmed(reasonInput, dialog, which))
                .setNegativeButton(R.string.action_dialog_cancel, null).create().show();
    }

    /**
     * An empty reason is sent as an empty string, since the text is read as is.
     */
    private void onRejectConfirmed(EditText reasonInput, DialogInterface dialog, int which) {
        sendApproval(false, reasonInput.getText().toString());
    }

    /**
     * Used for type 2, where a respondent was passed in; the reply arrives in onResult under the
     * update request code.
     */
    private void submitEditedSurvey() {
        SurveyRespondentDTO dto = buildRespondentDto();
        new SurveyRespondentUpdateRequest(context, this).updateSurveyRespondent(dto);
    }

    /**
     * Used for types 1 and 3; the reply arrives under the save request code, after which the local
     * draft is deleted.
     */
    private void submitNewSurvey() {
        SurveyRespondentDTO dto = buildRespondentDto();
        new SurveyRespondentSaveRequest(context, this).saveSurveyRespondent(dto);
    }

    /**
     * Builds the request body from id-only references: the survey is reduced to its id while the
     * full question list, answers included, is carried over unchanged.
     */
    private SurveyRespondentDTO buildRespondentDto() {
        SurveyRespondentDTO dto = new SurveyRespondentDTO();
        dto.setGuid(surveyViewModel.getUserCode());
        // Only a respondent loaded from the arguments gives the DTO an id; without one the DTO
        // goes out with no id set.
        SurveyRespondentDTO respondent = surveyViewModel.getRespondent().getValue();
        if (respondent != null) {
            dto.setId(respondent.getId());
        }
        // Each of chemist, site, doctor and employee is attached only when its id is set in the
        // shared view model; a null id leaves that field of the DTO unset.
        if (sharedViewModel.getChemistId() != null) {
            ChemistDTO chemist = new ChemistDTO();
            chemist.setId(sharedViewModel.getChemistId());
            dto.setChemist(chemist);
        }
        if (sharedViewModel.getSiteId() != null) {
            SiteDTO site = new SiteDTO();
            site.setId(sharedViewModel.getSiteId());
            dto.setSite(site);
        }
        if (sharedViewModel.getDoctorId() != null) {
            DoctorDTO doctor = new DoctorDTO();
            doctor.setId(sharedViewModel.getDoctorId());
            dto.setDoctor(doctor);
        }
        if (sharedViewModel.getEmployeeId() != null) {
            UserDTO emp = new UserDTO();
            emp.setId(sharedViewModel.getEmployeeId());
            dto.setEmployee(emp);
        }
        SurveyDTO survey = surveyViewModel.getSurvey().getValue();
        if (survey != null) {
            SurveyDTO surv = new SurveyDTO();
            surv.setId(survey.getId());
            dto.setSurvey(surv);
            // When this runs after the upload walk, local paths in image and file answers have
            // already been replaced by the ids the uploads returned.
            dto.setQuestionList(survey.getQuestionList());
        }
        return dto;
    }

    private void countPendingImages() {
        // Reset first so that a repeated submit does not add to the previous count.
        pendingImageCount = 0;
        SurveyDTO survey = surveyViewModel.getSurvey().getValue();
        if (survey != null) {
            List<SurveyQuestionDTO> questionList = survey.getQuestionList();
            if (StringUtils.isNotEmpty(questionList)) {
                for (SurveyQuestionDTO question : questionList) {
                    if (question != null) {
                        String questionType = question.getQuestionType();
                        if (StringUtils.isEqual(questionType, FieldType.IMAGE.getName()) || StringUtils.isEqual(questionType, FieldType.MULTIPLE_IMAGE.getName())
                                || StringUtils.isEqual(questionType, FieldType.FILE.getName()) || StringUtils.isEqual(questionType, FieldType.MULTIPLE_FILE.getName())) {
                            List<SurveyAnswerDTO> answerList = question.getAnswerList();
                            if (StringUtils.isNotEmpty(answerList)) {
                                for (int i = 0; i < answerList.size(); i++) {
                                    SurveyAnswerDTO answer = answerList.get(i);
                                    if (answer != null) {
                                        String imageOrFile = answer.getImageOrFile();
                                        if (imageOrFile != null && !imageOrFile.startsWith("http")) {
                                            try {
                                                // A value that parses as a long is taken as an id
                                                // from an earlier upload and is not counted.
                                                Long.parseLong(imageOrFile);
                                            } catch (NumberFormatException e) {
                                                // new answer
                                                pendingImageCount++;
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks the same answers as countPendingImages, starts an upload for the first local path
     * found and returns. onImageUploaded stores the returned id and calls this again, so each pass
     * gets one answer further. Only a pass that finds no local path reaches the submit at the end.
     */
    private void uploadPendingImages() {
        SurveyDTO survey = surveyViewModel.getSurvey().getValue();
        // Progress position: starts at 1 and rises once per answer already holding an id. Example
        // with two new images and no earlier ids: the first pass reports 1 of 2, and after that
        // answer becomes an id the second pass reports 2 of 2.
        int uploadIndex = 1;
        if (survey != null) {
            List<SurveyQuestionDTO> questionList = survey.getQuestionList();
            if (StringUtils.isNotEmpty(questionList)) {
                for (SurveyQuestionDTO question : questionList) {
                    if (question != null) {
                        String questionType = question.getQuestionType();
                        if (StringUtils.isEqual(questionType, FieldType.IMAGE.getName()) || StringUtils.isEqual(questionType, FieldType.MULTIPLE_IMAGE.getName())
                                || StringUtils.isEqual(questionType, FieldType.FILE.getName()) || StringUtils.isEqual(questionType, FieldType.MULTIPLE_FILE.getName())) {
                            List<SurveyAnswerDTO> answerList = question.getAnswerList();
                            if (StringUtils.isNotEmpty(answerList)) {
                                for (int i = 0; i < answerList.size(); i++) {
                                    SurveyAnswerDTO answer = answerList.get(i);
                                    // A null at the end of the list is dropped, so the submitted
                                    // list does not end with an empty entry.
                                    if (i == answerList.size() - 1 && answer == null) {
                                        answerList.remove(i);
                                    }
                                    if (answer != null) {
                                        String imageOrFile = answer.getImageOrFile();
                                        // Sequence is rewritten on every pass from the list
                                        // position, so the order set with the move buttons is the
                                        // order that is sent.
                                        answer.setSequence(i);
                                        if (imageOrFile != null && !imageOrFile.startsWith("http")) {
                                            try {
                                                Long.parseLong(imageOrFile);
                                                uploadIndex++;
                                            } catch (NumberFormatException e) {
                                                // new answer
                                                new ImageLoadTask(context, (result) -> onImageUploaded(answer, result))
                                                        .setProgress(uploadIndex, pendingImageCount)
                                                        .setSource(new java.io.File(imageOrFile));
                                                // Ends this pass; the walk continues from the upload
                                                // callback.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Types 1 and 3 create a new respondent and type 2 updates the existing one; any other
        // type, including the default 0, ends here without a request.
        if ((surveyViewModel.getType() == 1 || surveyViewModel.getType() == 3)) {
            submitNewSurvey();
        } else if (surveyViewModel.getType() == 2) {
            submitEditedSurvey();
        }
    }

    /**
     * An EmptyResult reply throws into the catch, so the chain stops and nothing is submitted. A
     * Long reply replaces the local path with that id, which the next pass then treats as already
     * uploaded.
     */
    private void onImageUploaded(SurveyAnswerDTO answer, ApiResponse result) {
        try {
            if (result.getData() instanceof EmptyResult) {
                throw new Exception();
            } else if (result.getData() instanceof Long) {
                answer.setImageOrFile(((Long) result.getData()).toString());
            }
            uploadPendingImages();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false at the first question without a usable answer, after a warning naming that
     * question; headers and null questions are skipped.
     */
    private boolean validateAnswers() {
        SurveyDTO survey = surveyViewModel.getSurvey().getValue();
        if (survey != null) {
            List<SurveyQuestionDTO> questionList = survey.getQuestionList();
            if (StringUtils.isNotEmpty(questionList)) {
                for (SurveyQuestionDTO question : questionList) {
                    if (question != null) {
                        String questionType = question.getQuestionType();
                        if (StringUtils.isEqual(questionType, FieldType.HEADER.getName())) {
                            continue;
                        }
                        List<SurveyAnswerDTO> answerList = question.getAnswerList();
                        boolean ok = true;
                        // An empty or missing answer list always fails, whatever the question
                        // type.
                        if (StringUtils.isEmpty(answerList)) {
                            ok = false;
                        } else {
                            // Selection questions need at least one answer marked selected; text
                            // needs a non-blank first answer; image and file questions need a
                            // value in the first answer. Other types, such as number or decimal,
                            // pass once the list is non-empty.
                            if (StringUtils.isEqual(questionType, FieldType.SINGLE_SELECTION.getName()) || StringUtils.isEqual(questionType, FieldType.MULTIPLE_SELECTION.getName())) {
                                ok = false;
                                for (SurveyAnswerDTO answer : answerList) {
                                    if (answer != null && StringUtils.isTrue(answer.getSelected())) {
                                        ok = true;
                                    }
                                }
                            } else if (StringUtils.isEqual(questionType, FieldType.TEXT.getName())) {
                                SurveyAnswerDTO answer = answerList.get(0);
                                ok = answer != null && StringUtils.isNotBlank(answer.getAnswer());
                            } else if (StringUtils.isEqual(questionType, FieldType.IMAGE.getName()) || StringUtils.isEqual(questionType, FieldType.MULTIPLE_IMAGE.getName())
                                    || StringUtils.isEqual(questionType, FieldType.FILE.getName()) || StringUtils.isEqual(questionType, FieldType.MULTIPLE_FILE.getName())) {
                                SurveyAnswerDTO answer = answerList.get(0);
                                ok = answer != null && !StringUtils.isEmpty(answer.getImageOrFile());
                            }
                        }
                        if (!ok) {
                            return showValidationError(question.getQuestion());
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Always returns false so validateAnswers can return the call directly.
     */
    private boolean showValidationError(String question) {
        DialogUtils.showWarning(context,
                DialogUtils.formatString(context, R.string.validation_please_set_tv, question));
        return false;
    }

    /**
     * The photo picker starts with no callback; onPhotoClick and onCameraClick replace it with one
     * bound to a slot.
     */
    private void createHelpers() {
        photoHelper = new ImagePicker(context, this, null);
        fileHelper = new FilePicker(context, this, null);
    }

    /**
     * Called after createHelpers, so a tap that reaches a picker always finds one.
     */
    private void bindListeners() {
        binding.saveButton.setOnClickListener(this::onSaveClick);
        binding.discardButton.setOnClickListener(this::onDiscardClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        binding.approvalLayout.approveButton.setOnClickListener(this::onApproveClick);
        binding.approvalLayout.rejectButton.setOnClickListener(this::onRejectClick);
    }

    /**
     * Deletes the stored draft for this survey id and leaves the screen with a success message;
     * the answers in memory are not sent.
     */
    private void discardDraft() {
        sharedViewModel.setSaving(true);
        clearDraft();
        DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success,
                R.string.discard_successful);
    }

    /**
     * Stores the form as a local record. The survey id becomes appointmentId so clearDraft can
     * delete the record by the same id, and the whole survey, answers included, is kept as JSON in
     * externalRef.
     */
    private void saveDraft() {
        Appointment appointment = new Appointment();
        appointment.setAppointmentId(surveyViewModel.getSurveyId());
        appointment.setLocation(surveyViewModel.getUserCode());
        appointment.setStartTime(surveyViewModel.getDate());

        // The record's fields hold the selections: chemist id and name go to patientId and reason,
        // site to roomId and status, doctor to durationMinutes and notes, employee to reminderId
        // and timezone, and the survey name to doctorName.
        appointment.setPatientId(sharedViewModel.getChemistId());
        Brand brand = sharedViewModel.getChemist().getValue();
        appointment.setReason(brand != null ? brand.getName() : null);
        appointment.setRoomId(sharedViewModel.getSiteId());
        ContactRecord contactRecord = sharedViewModel.getSite().getValue();
        appointment.setStatus(contactRecord != null ? contactRecord.getFirstName() : null);
        appointment.setDurationMinutes(sharedViewModel.getDoctorId());
        Doctor doctor = sharedViewModel.getDoctor().getValue();
        appointment.setNotes(doctor != null ? doctor.getName() : null);
        appointment.setReminderId(sharedViewModel.getEmployeeId());
        Accompany employee = sharedViewModel.getEmployee().getValue();
        appointment.setTimezone(employee != null ? employee.getName() : null);
        Gson gson = new Gson();
        SurveyDTO survey = surveyViewModel.getSurvey().getValue();
        appointment.setExternalRef(gson.toJson(survey));
        if (survey != null) {
            appointment.setDoctorName(survey.getName());
        }

        // The repository is obtained with the application's database; the application object must
        // be a DalveNoApplication for the cast to succeed.
        RecordRepository.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase())
                .saveRecord(appointment);
        sharedViewModel.setSaving(true);
        DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success,
                R.string.save_successful);
    }

    /**
     * Deletes by survey id, matching the appointmentId written in saveDraft.
     */
    private void clearDraft() {
        RecordRepository.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase())
                .deleteRecord(surveyViewModel.getSurveyId());
    }

    /**
     * Observers are bound to the view lifecycle owner, so they stop when the view is destroyed;
     * each forwards the new value to its static handler.
     */
    private void observeAll() {
        observeChemist(sharedViewModel.getChemist());
        observeSite(sharedViewModel.getSite());
        observeDoctor(sharedViewModel.getDoctor());
        observeEmployee(sharedViewModel.getEmployee());
    }

    private void observeChemist(LiveData<Brand> liveData) {
        liveData.observe(getViewLifecycleOwner(), new Observer<Brand>() {
            @Override
            public void onChanged(Brand chemist) {
                onChemistChanged(chemist);
            }
        });
    }

    private void observeSite(LiveData<ContactRecord> liveData) {
        liveData.observe(getViewLifecycleOwner(), new Observer<ContactRecord>() {
            @Override
            public void onChanged(ContactRecord site) {
                onSiteChanged(site);
            }
        });
    }

    private void observeDoctor(LiveData<Doctor> liveData) {
        liveData.observe(getViewLifecycleOwner(), new Observer<Doctor>() {
            @Override
            public void onChanged(Doctor doctor) {
                onDoctorChanged(doctor);
            }
        });
    }

    private void observeEmployee(LiveData<Accompany> liveData) {
        liveData.observe(getViewLifecycleOwner(), new Observer<Accompany>() {
            @Override
            public void onChanged(Accompany employee) {
                onEmployeeChanged(employee);
            }
        });
    }

    /**
     * Reads the opening type and the survey into the form view model, plus the respondent for type
     * 2 or a stored draft for type 3. Other type values only set the survey.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Defaults to 0 when missing; 0 matches none of the submit branches in
            // uploadPendingImages.
            int type = args.getInt("TYPE", 0);
            surveyViewModel.setType(type);
            SurveyDTO survey = (SurveyDTO) args.getSerializable("survey");
            surveyViewModel.postSurvey(survey);
            if (type == 2) {
                SurveyRespondentDTO dto = (SurveyRespondentDTO) args.getSerializable("survey_respondent");
                surveyViewModel.postRespondent(dto);
            } else if (type == 3) {
                Appointment savedSurvey = (Appointment) args.getSerializable("saved_survey");
                surveyViewModel.loadSavedSurvey(savedSurvey);
            }
            // After clearing, the bundle is empty, so any later read finds type 0 and a null
            // survey.
            args.clear();
        }
    }

    /**
     * Replies are told apart by tag. For each known tag an EmptyResult throws into the catch, so
     * no success message is shown and the screen stays open; a null reply or an unknown tag is
     * ignored.
     */
    @Override
    public void onResult(ApiResponse result) {
        if (result == null) {
            return;
        }
        try {
            if (StringUtils.isEqual(result.getTag(), SurveyRespondentSaveRequest.requestCode)) {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                sharedViewModel.setSaving(true);
                // A submitted form no longer needs its local draft, so it is removed; the update
                // branch does not touch drafts.
                clearDraft();
                DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success,
                        R.string.submit_successful);
            } else if (StringUtils.isEqual(result.getTag(), SurveyRespondentUpdateRequest.requestCode)) {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                sharedViewModel.setSaving(true);
                DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success,
                        R.string.edit_successful);
            } else if (StringUtils.isEqual(result.getTag(), SurveyRespondentApproveRequest.requestCode)) {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // The reply data is the approval flag: true and false pick the approve or reject
                // message, and a null Boolean picks the generic one.
                Boolean isApproved = (Boolean) result.getData();
                DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success,
                        StringUtils.isTrue(isApproved) ? R.string.approve_successful
                                : StringUtils.isFalse(isApproved) ? R.string.reject_successful : R.string.operation_successful);
                sharedViewModel.setSaving(true);
                // Only approval replies signal the shared filter view model; the save and update
                // branches do not.
                sessionViewModel.postApply(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends nothing when no respondent is loaded, since its id identifies what is approved or
     * rejected.
     */
    private void sendApproval(Boolean isApproved, String reason) {
        SurveyRespondentApproveRequest approveRequest = new SurveyRespondentApproveRequest(context, this);
        if (surveyViewModel.getRespondent().getValue() != null) {
            approveRequest.approveSurveyRespondent(surveyViewModel.getRespondent().getValue().getId(),
                    isApproved, reason);
        }
    }

    /**
     * Rebuilds every question view from the survey after clearing the container. Headers are shown
     * unnumbered and do not advance the counter: for header, text, header, choice the text
     * question is 1 and the choice question is 2.
     */
    private void renderQuestions() {
        binding.questionContainer.removeAllViews();
        SurveyDTO survey = surveyViewModel.getSurvey().getValue();
        if (survey != null) {
            List<SurveyQuestionDTO> questionList = survey.getQuestionList();
            if (StringUtils.isNotEmpty(questionList)) {
                int num = 1;
                for (int i = 0; i < questionList.size(); i++) {
                    SurveyQuestionDTO question = questionList.get(i);
                    if (question == null) {
                        continue;
                    }
                    String questionType = question.getQuestionType();
                    SurveyQuestionLayoutBinding questionBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                            R.layout.survey_question_layout, binding.questionContainer, false);
                    questionBinding.setQuestion(question);
                    questionBinding.setNumber(num);
                    boolean flag;
                    if (StringUtils.isEqual(questionType, FieldType.HEADER.getName())) {
                        flag = false;
                    } else {
                        flag = true;
                        num++;
                    }
                    questionBinding.setNumbered(flag);
                    List<SurveyAnswerDTO> answerList = question.getAnswerList();
                    // A question with no answers gets one blank answer per option, so each
                    // selection widget has the answer that stores its state. Questions without
                    // options keep an empty list, which the text watcher and picker callbacks fill
                    // later.
                    if (StringUtils.isEmpty(answerList)) {
                        answerList = new ArrayList<>();
                        question.setAnswerList(answerList);
                        List<QuestionOptionDTO> options = question.getOptionList();
                        if (StringUtils.isNotEmpty(options)) {
                            for (QuestionOptionDTO option : options) {
                                SurveyAnswerDTO answer = new SurveyAnswerDTO();
                                answer.setOption(option);
                                answerList.add(answer);
                            }
                        }
                    }
                    // The answer list passed here is the same list object stored on the question,
                    // so widget changes land in the survey DTO.
                    if (StringUtils.isEqual(questionType, FieldType.SINGLE_SELECTION.getName())) {
                        renderSingleSelection(questionBinding.answerContainer, answerList);
                    } else if (StringUtils.isEqual(questionType, FieldType.MULTIPLE_SELECTION.getName())) {
                        renderMultipleSelection(questionBinding.answerContainer, answerList);
                    } else if (StringUtils.isEqual(questionType, FieldType.TEXT.getName()) || StringUtils.isEqual(questionType, FieldType.NUMBER.getName())
                            || StringUtils.isEqual(questionType, FieldType.DECIMAL_POINT.getName())) {
                        renderTextInput(questionBinding.answerContainer, question);
                    } else if (StringUtils.isEqual(questionType, FieldType.IMAGE.getName())) {
                        addImageView(questionBinding.answerContainer, question, 0, false);
                    } else if (StringUtils.isEqual(questionType, FieldType.MULTIPLE_IMAGE.getName())) {
                        addImageView(questionBinding.answerContainer, question, 0, true);
                    } else if (StringUtils.isEqual(questionType, FieldType.FILE.getName())) {
                        addFileView(questionBinding.answerContainer, question, 0, false);
                    } else if (StringUtils.isEqual(questionType, FieldType.MULTIPLE_FILE.getName())) {
                        addFileView(questionBinding.answerContainer, question, 0, true);
                    } else if (StringUtils.isEqual(questionType, FieldType.HEADER.getName())) {
                        questionBinding.headerText
                                .setTextColor(ContextCompat.getColor(context, R.color.colorTextTitle));
                    } else {
                        // Any type not listed above falls back to a text field.
                        renderTextInput(questionBinding.answerContainer, question);
                    }
                    binding.questionContainer.addView(questionBinding.getRoot());
                }
            }
        }
    }

    /**
     * Input type follows the question type, and a form that is not editable makes the field
     * read-only by setting TYPE_NULL and dropping its background.
     */
    private void renderTextInput(LinearLayout container, SurveyQuestionDTO question) {
        if (question == null) {
            return;
        }
        TextInputLayoutBinding txtLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(this.context),
                R.layout.text_input_layout, container, false);
        txtLayoutBinding.setQuestion(question.getQuestion());
        String questionType = question.getQuestionType();
        if (StringUtils.isEqual(questionType, FieldType.NUMBER.getName())) {
            txtLayoutBinding.etAnswer.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (StringUtils.isEqual(questionType, FieldType.DECIMAL_POINT.getName())) {
            txtLayoutBinding.etAnswer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        if (!sharedViewModel.getEditable()) {
            txtLayoutBinding.etAnswer.setInputType(InputType.TYPE_NULL);
            txtLayoutBinding.etAnswer.setBackground(null);
        }
        try {
            // Throws when the answer list is empty or its first entry is null; the catch leaves
            // the field blank.
            txtLayoutBinding.setAnswer(question.getAnswerList().get(0).getAnswer());
        } catch (Exception e) {
            e.printStackTrace();
        }
        txtLayoutBinding.etAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is always kept in the first answer, which is created when the list is
                // empty.
                if (s != null) {
                    try {
                        List<SurveyAnswerDTO> answerList = question.getAnswerList();
                        if (answerList.isEmpty()) {
                            answerList.add(new SurveyAnswerDTO());
                        }
                        SurveyAnswerDTO answer = answerList.get(0);
                        if (answer == null) {
                            answer = new SurveyAnswerDTO();
                        }
                        answer.setAnswer(s.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        container.addView(txtLayoutBinding.getRoot());
    }

    /**
     * Each option with an id becomes a radio button whose view id is that option id cast to int.
     * The map records the same cast so the change handler can match the checked id back to an
     * answer. Answers without an option or an option id get no button.
     */
    private void renderSingleSelection(LinearLayout container, List<SurveyAnswerDTO> answerList) {
        container.removeAllViews();
        Map<Long, Integer> radioRefMap = new HashMap<>();
        RadioGroup radioGroup = new RadioGroup(context);
        if (StringUtils.isNotEmpty(answerList)) {
            for (SurveyAnswerDTO answer : answerList) {
                if (answer == null) {
                    continue;
                }
                QuestionOptionDTO option = answer.getOption();
                if (option == null || option.getId() == null) {
                    continue;
                }
                RadioButton btn = new RadioButton(context);
                btn.setId((int) option.getId().longValue());
                radioRefMap.put(option.getId(), (int) option.getId().longValue());
                btn.setText(DialogUtils.getTextOrDefault(context, option.getOption()));
                btn.setChecked(StringUtils.isTrue(answer.getSelected()));
                btn.setClickable(sharedViewModel.getEditable());
                radioGroup.addView(btn);
            }
        }
        // The handler captures the same list and map built here, so it updates the question's
        // answers directly.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onRadioChanged(answerList, radioRefMap, group, checkedId));
        container.addView(radioGroup);
    }

    /**
     * Sets every answer's selected flag from whether its option matches the checked id, so
     * choosing one option clears all the others. Example: with options 7 and 9, checking 9 leaves
     * answer 7 false and answer 9 true.
     */
    private static void onRadioChanged(List<SurveyAnswerDTO> answerList, Map<Long, Integer> radioRefMap, RadioGroup group, int checkedId) {
        for (SurveyAnswerDTO answer : answerList) {
            if (answer == null) {
                continue;
            }
            QuestionOptionDTO option = answer.getOption();
            if (option == null) {
                continue;
            }
            answer.setSelected(StringUtils.isEqual(radioRefMap.get(option.getId()), checkedId));
        }
    }

    /**
     * Each answer with an option gets its own checkbox, and a change is written only to that
     * answer.
     */
    private void renderMultipleSelection(LinearLayout container, List<SurveyAnswerDTO> answerList) {
        container.removeAllViews();
        if (StringUtils.isNotEmpty(answerList)) {
            for (SurveyAnswerDTO answer : answerList) {
                if (answer == null) {
                    continue;
                }
                QuestionOptionDTO option = answer.getOption();
                if (option == null) {
                    continue;
                }

                CheckBox ckBox = new AppCompatCheckBox(context);
                ckBox.setText(DialogUtils.getTextOrDefault(context, option.getOption()));
                ckBox.setChecked(StringUtils.isTrue(answer.getSelected()));
                ckBox.setClickable(sharedViewModel.getEditable());
                container.addView(ckBox);
                // The listener is attached after setChecked, so the initial state is not written
                // back.
                ckBox.setOnCheckedChangeListener((button, checked) -> onCheckChanged(answer, button, checked));
            }
        }
    }

    private static void onCheckChanged(SurveyAnswerDTO answer, CompoundButton cb, boolean checked) {
        // Only changes made by a press are stored; state changes not coming from a touch leave the
        // answer unchanged.
        if (cb.isPressed()) {
            answer.setSelected(checked);
        }
    }

    /**
     * Adds one image slot for the answer at index. In multiple mode the slots form a chain: a slot
     * holding a value adds the next one, and picking into the last slot adds a new empty one, so
     * one call at index 0 lays out all stored images plus a trailing slot where the rules below
     * allow it.
     */
    private void addImageView(LinearLayout container, SurveyQuestionDTO question, int index, boolean goRecursive) {
        SurveyImageLayoutBinding imgBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.survey_image_layout, container, false);
        imgBinding.setTitle("Image");
        imgBinding.setCanEdit(sharedViewModel.getEditable());
        imgBinding.setShowButtons(sharedViewModel.getEditable());
        // Move buttons appear only in multiple mode and only when the form is editable.
        imgBinding.setShowMoveButtons(sharedViewModel.getEditable() && goRecursive);
        imgBinding.setMultiple(goRecursive);
        try {
            String path = question.getAnswerList().get(index).getImageOrFile();
            if (StringUtils.isNotBlank(path)) {
                // Absolute paths are turned into file URIs for Picasso; other values are loaded as
                // given, and a failed load shows the error drawable.
                if (path.startsWith("/")) {
                    path = "file:" + path;
                }
                Picasso.get()
                        .load(StringUtils.encodePath(path))
                        .error(R.drawable.baseline_sync_problem_24)
                        .into(imgBinding.ivImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            imgBinding.setCaption(question.getAnswerList().get(index).getCaption());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!sharedViewModel.getEditable()) {
            imgBinding.etCaption.setInputType(InputType.TYPE_NULL);
            imgBinding.etCaption.setBackground(null);
        }
        ResultCallback2 photoCallback = new ResultCallback2() {
            @Override
            public void onImageReady(Bitmap bitmap) {

            }

            // Takes the bitmap and path from the current photo picker and stores the path in this
            // slot's answer, appending an answer when the list is still too short and replacing a
            // null entry.
            @Override
            public void onDataReady(String path, String fileName, String extension) {
                try {
                    if (photoHelper != null) {
                        Bitmap bitmap = photoHelper.getBitmap();
                        if (bitmap != null) {
                            List<SurveyAnswerDTO> answerList = question.getAnswerList();
                            if (answerList.size() <= index) {
                                answerList.add(new SurveyAnswerDTO());
                            }
                            SurveyAnswerDTO answer = answerList.get(index);
                            if (answer == null) {
                                answer = new SurveyAnswerDTO();
                                answerList.set(index, answer);
                            }
                            answer.setImageOrFile(photoHelper.getImagePath());
                            imgBinding.ivImage.setImageBitmap(bitmap);
                            if (goRecursive) {
                                // Only picking into the last slot grows the chain: the view
                                // already at index + 1 is removed first and a new slot for index +
                                // 1 is added, so one trailing slot remains.
                                if (index == answerList.size() - 1) {
                                    try {
                                        // prevent duplicates!
                                        container.removeViewAt(index + 1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    addImageView(container, question, index + 1, true);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        ItemsCallback itemsCallback = new ItemsCallback() {
            @Override
            public void onItemsReady(List<CapturedImage> files) {
                try {
                    if (StringUtils.isNotEmpty(files)) {
                        for (int f = 0; f < files.size(); f++) {
                            CapturedImage resource = files.get(f);
                            if (resource != null) {
                                int i = index;
                                List<SurveyAnswerDTO> answerList = question.getAnswerList();
                                if (f != 0) {
                                    i = answerList.size();
                                    try {
                                        // Removes any slot view an earlier step placed at this
                                        // position, so the view added for the new answer does not
                                        // duplicate it; when no view is there the exception is
                                        // caught.
                                        container.removeViewAt(i);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (answerList.size() <= i) {
                                    answerList.add(new SurveyAnswerDTO());
                                }
                                SurveyAnswerDTO answer = answerList.get(i);
                                if (answer == null) {
                                    answer = new SurveyAnswerDTO();
                                    answerList.set(i, answer);
                                }
                                answer.setImageOrFile(resource.getPath());
                                // Only the first file is drawn into this slot's view; later files
                                // are shown by the slot views added for them.
                                if (f == 0 && StringUtils.isNotBlank(resource.getPath())) {
                                    Picasso.get()
                                            .load("file:" + StringUtils.encodePath(resource.getPath()))
                                            .error(R.drawable.baseline_sync_problem_24)
                                            .into(imgBinding.ivImage);
                                }
                                if (goRecursive) {
                                    if (i == answerList.size() - 1) {
                                        if (f != 0) {
                                            addImageView(container, question, i, true);
                                        }
                                        if (f == files.size() - 1) {
                                            addImageView(container, question, i + 1, true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Gallery and camera share one callback; the multi-select button goes through the file
        // picker's image selection instead.
        imgBinding.btnGallery.setOnClickListener(v -> onPhotoClick(photoCallback, v));
        imgBinding.btnCamera.setOnClickListener(v -> onCameraClick(photoCallback, v));
        imgBinding.btnMultiSelect.setOnClickListener(v -> onChooseFileClick(itemsCallback, v));

        // The index is fixed when the slot is built; moves rebuild all slots, so each new slot
        // captures its new index.
        imgBinding.btnMoveUp.setOnClickListener(v -> onMoveUpImageClick(index, question, container, v));
        imgBinding.btnMoveDown.setOnClickListener(v -> onMoveDownImageClick(index, question, container, v));

        imgBinding.etCaption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Caption edits go to the answer at this slot's index. When the list is too short an
            // answer is appended, which lands at index only if the list was exactly index long.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    try {
                        List<SurveyAnswerDTO> answerList = question.getAnswerList();
                        if (answerList.size() <= index) {
                            answerList.add(new SurveyAnswerDTO());
                        }
                        SurveyAnswerDTO answer = answerList.get(index);
                        if (answer == null) {
                            answer = new SurveyAnswerDTO();
                        }
                        answer.setCaption(editable.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The view is added before the chain continues, so slots appear in index order.
        container.addView(imgBinding.getRoot());

        //Load next
        try {
            String imageOrFile = question.getAnswerList().get(index).getImageOrFile();
            // A respondent that can edit gets max equal to the list size, so the last stored
            // answer still adds an empty slot after it; otherwise max is size - 1 and the chain
            // stops at the last stored answer. Example: two stored images without edit rights give
            // slots 0 and 1 only.
            if (StringUtils.isNotBlank(imageOrFile) && goRecursive) {
                SurveyRespondentDTO respondentDTO = surveyViewModel.getRespondent().getValue();
                if (respondentDTO != null) {
                    int max;
                    if (StringUtils.isTrue(respondentDTO.getCanEdit())) {
                        max = question.getAnswerList().size();
                    } else {
                        max = question.getAnswerList().size() - 1;
                    }
                    if (index < max) {
                        addImageView(container, question, index + 1, true);
                    }
                }
            }
            SurveyDTO surveyDTO = surveyViewModel.getSurvey().getValue();
            // For types 1 and 3, a filled slot adds the next slot while index is within the list,
            // which also yields an empty slot after the last answer.
            if ((surveyViewModel.getType() == 3 || surveyViewModel.getType() == 1) && StringUtils.isNotBlank(imageOrFile) && goRecursive) {
                if (surveyDTO != null && index < question.getAnswerList().size()) {
                    addImageView(container, question, index + 1, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new picker per tap binds the result to this slot's callback; onActivityResult hands the
     * result to whichever picker was created last.
     */
    private void onPhotoClick(ResultCallback2 photoCallback, View v) {
        (photoHelper = new ImagePicker(context, this, photoCallback)).openGallery();
    }

    private void onCameraClick(ResultCallback2 photoCallback, View v) {
        (photoHelper = new ImagePicker(context, this, photoCallback)).openCamera();
    }

    /**
     * The shared file picker receives this slot's callback with each call.
     */
    private void onChooseFileClick(ItemsCallback itemsCallback, View v) {
        fileHelper.pickImages(itemsCallback);
    }

    /**
     * At index 0 the source is -1, the get throws inside swapAnswers, and the catch leaves the
     * order unchanged.
     */
    private void onMoveUpImageClick(int index, SurveyQuestionDTO question, LinearLayout container, View view) {
        swapAnswers(index - 1, index, true, question, container);
    }

    /**
     * At the last slot the destination is past the list, and swapAnswers returns without changes.
     */
    private void onMoveDownImageClick(int index, SurveyQuestionDTO question, LinearLayout container, View view) {
        swapAnswers(index, index + 1, true, question, container);
    }

    /**
     * Builds the same slot chain as addImageView, for file answers; the upload flag stays set for
     * any value except a path starting with "/", which clears it.
     */
    private void addFileView(LinearLayout container, SurveyQuestionDTO question, int index, boolean goRecursive) {
        SurveyFileLayoutBinding fileBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.survey_file_layout, container, false);
        fileBinding.setTitle("File");
        fileBinding.setCanEdit(sharedViewModel.getEditable());
        fileBinding.setMultiple(goRecursive);
        try {
            String filePath = question.getAnswerList().get(index).getImageOrFile();
            fileBinding.setFilePath(filePath);
            fileBinding.setUploadVisible(true);
            if (filePath != null && filePath.startsWith("/")) {
                fileBinding.setUploadVisible(false);
            }
            // The click passes the stored value, whether a local path, URL or id, to
            // FileDownloader.
            fileBinding.tvFile.setOnClickListener(v -> onFileClick(filePath, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            fileBinding.setCaption(question.getAnswerList().get(index).getCaption());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!sharedViewModel.getEditable()) {
            fileBinding.etCaption.setInputType(InputType.TYPE_NULL);
            fileBinding.etCaption.setBackground(null);
        }
        // Used in single mode; stores the chosen path in this slot's answer, shows it, and clears
        // the upload flag because the value is now a local path.
        SingleFileCallback singleCallback = new SingleFileCallback() {
            @Override
            public void onFileReady(CapturedImage resource) {
                if (resource != null) {
                    List<SurveyAnswerDTO> answerList = question.getAnswerList();
                    if (answerList.size() <= index) {
                        answerList.add(new SurveyAnswerDTO());
                    }
                    SurveyAnswerDTO answer = answerList.get(index);
                    if (answer == null) {
                        answer = new SurveyAnswerDTO();
                        answerList.set(index, answer);
                    }
                    answer.setImageOrFile(resource.getPath());
                    fileBinding.setFilePath(resource.getPath());
                    fileBinding.setUploadVisible(false);
                    if (goRecursive) {
                        if (index == answerList.size() - 1) {
                            addFileView(container, question, index + 1, true);
                        }
                    }
                }
            }
        };
        // Same placement as the image multi-pick: the first file fills this slot, later files are
        // appended at the end with their own views, and the last one is followed by an empty slot.
        ItemsCallback multiCallback = new ItemsCallback() {
            @Override
            public void onItemsReady(List<CapturedImage> files) {
                try {
                    if (StringUtils.isNotEmpty(files)) {
                        for (int f = 0; f < files.size(); f++) {
                            CapturedImage resource = files.get(f);
                            if (resource != null) {
                                int i = index;
                                List<SurveyAnswerDTO> answerList = question.getAnswerList();
                                if (f != 0) {
                                    i = answerList.size();
                                    try {
                                        // Removes any view already occupying the position of the
                                        // appended answer before a slot is added for it; a missing
                                        // view is caught.
                                        container.removeViewAt(i);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (answerList.size() <= i) {
                                    answerList.add(new SurveyAnswerDTO());
                                }
                                SurveyAnswerDTO answer = answerList.get(i);
                                if (answer == null) {
                                    answer = new SurveyAnswerDTO();
                                    answerList.set(i, answer);
                                }
                                answer.setImageOrFile(resource.getPath());
                                if (f == 0 && StringUtils.isNotBlank(resource.getPath())) {
                                    fileBinding.setFilePath(resource.getPath());
                                    fileBinding.setUploadVisible(false);
                                }
                                if (goRecursive) {
                                    if (i == answerList.size() - 1) {
                                        if (f != 0) {
                                            addFileView(container, question, i, true);
                                        }
                                        if (f == files.size() - 1) {
                                            addFileView(container, question, i + 1, true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Multiple mode opens the multi-file picker and single mode the single-file picker.
        fileBinding.btnSelectFile.setOnClickListener(v -> onAddFileClick(goRecursive, multiCallback, singleCallback, v));

        fileBinding.btnMoveDown.setOnClickListener(v -> onMoveDownFileClick(index, question, container, v));
        fileBinding.btnMoveUp.setOnClickListener(v -> onMoveUpFileClick(index, question, container, v));

        fileBinding.etCaption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same caption handling as the image slot: the text goes to the answer at this
                // slot's index.
                if (editable != null) {
                    try {
                        List<SurveyAnswerDTO> answerList = question.getAnswerList();
                        if (answerList.size() <= index) {
                            answerList.add(new SurveyAnswerDTO());
                        }
                        SurveyAnswerDTO answer = answerList.get(index);
                        if (answer == null) {
                            answer = new SurveyAnswerDTO();
                        }
                        answer.setCaption(editable.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        container.addView(fileBinding.getRoot());

        //Load next
        try {
            // Same trailing-slot rules as the image chain: edit rights or types 1 and 3 allow an
            // empty slot after the last stored file.
            String imageOrFile = question.getAnswerList().get(index).getImageOrFile();
            if (StringUtils.isNotBlank(imageOrFile) && goRecursive) {
                SurveyRespondentDTO respondentDTO = surveyViewModel.getRespondent().getValue();
                if (respondentDTO != null) {
                    int max;
                    if (StringUtils.isTrue(respondentDTO.getCanEdit())) {
                        max = question.getAnswerList().size();
                    } else {
                        max = question.getAnswerList().size() - 1;
                    }
                    if (index < max) {
                        addFileView(container, question, index + 1, true);
                    }
                }
            }
            SurveyDTO surveyDTO = surveyViewModel.getSurvey().getValue();
            if ((surveyViewModel.getType() == 3 || surveyViewModel.getType() == 1) && StringUtils.isNotBlank(imageOrFile) && goRecursive) {
                if (surveyDTO != null && index < question.getAnswerList().size()) {
                    addFileView(container, question, index + 1, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onFileClick(String filePath, View v) {
        FileDownloader.download(context, filePath);
    }

    private void onMoveUpFileClick(int index, SurveyQuestionDTO question, LinearLayout container, View view) {
        swapAnswers(index - 1, index, false, question, container);
    }

    private void onMoveDownFileClick(int index, SurveyQuestionDTO question, LinearLayout container, View view) {
        swapAnswers(index, index + 1, false, question, container);
    }

    /**
     * The flag chosen when the slot was built decides which callback the file picker receives.
     */
    private void onAddFileClick(boolean goRecursive, ItemsCallback multiCallback, SingleFileCallback singleCallback, View v) {
        if (goRecursive) {
            fileHelper.pickMultipleFiles(multiCallback);
        } else {
            fileHelper.pickSingleFile(singleCallback);
        }
    }

    /**
     * Swaps the two answers in the list, then clears the container and rebuilds the chain from
     * index 0 so every slot's index matches the new order. A destination past the last answer
     * returns with nothing changed.
     */
    private void swapAnswers(int src, int dest, boolean isImage, SurveyQuestionDTO question, LinearLayout container) {
        try {
            if (dest > question.getAnswerList().size() - 1) {
                return;
            }
            SurveyAnswerDTO srcItem = question.getAnswerList().get(src);
            question.getAnswerList().set(src, question.getAnswerList().get(dest));
            question.getAnswerList().set(dest, srcItem);
            container.removeAllViews();
            if (isImage) {
                addImageView(container, question, 0, true);
            } else {
                addFileView(container, question, 0, true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Order matters: the view models must exist before readArguments posts into them, the helpers
     * before any slot can be tapped, and rendering comes last because it reads the survey and the
     * editable flag set above.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fragment scope keeps the form state per fragment, while the next two view models come
        // from the activity and are shared.
        surveyViewModel = new ViewModelProvider(this).get(SurveyFormViewModel.class);
        binding.setViewModel(surveyViewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SurveyDetailsViewModel.class);
        binding.setEditable(sharedViewModel.getEditable());
        binding.setShowApproval(sharedViewModel.getShowApproval());
        sessionViewModel = new ViewModelProvider(requireActivity()).get(SurveyFilterSharedViewModel.class);
        readArguments();
        createHelpers();
        bindListeners();
        observeAll();
        renderQuestions();
    }

    /**
     * Results are passed on only for RESULT_OK: 901 to the photo picker's camera handler, 902 with
     * non-null data to its gallery handler, and 951 and 952 to the file picker's single and
     * multiple handlers. Any other code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 901) {
            if (resultCode == Activity.RESULT_OK) {
                if (photoHelper != null) {
                    photoHelper.handleCameraResult();
                }
            }
        } else if (requestCode == 902) {
            if (resultCode == Activity.RESULT_OK) {
                if (photoHelper != null && data != null) {
                    photoHelper.handleGalleryResult(data);
                }
            }
        } else if (requestCode == 951) {
            if (resultCode == Activity.RESULT_OK) {
                if (fileHelper != null) {
                    fileHelper.handleSingleResult(data);
                }
            }
        } else if (requestCode == 952 && resultCode == Activity.RESULT_OK) {
            if (fileHelper != null) {
                fileHelper.handleMultiResult(data);
            }
        }
    }

    /**
     * The context stored here is used by every builder above; onAttach runs before onCreateView
     * and onActivityCreated, so it is set before them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding uses the fragment itself as its lifecycle owner.
        binding = DataBindingUtil.inflate(inflater, R.layout.survey_question_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
