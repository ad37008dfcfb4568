/*
 * Renders a survey's questions as answer widgets and writes every edit straight into the
 * SurveyAnswerDTO lists of the survey held by ExamViewModel. On submit it validates those answers,
 * uploads local image and file paths one at a time, then sends the respondent to be added or
 * saved. onActivityCreated fills the view model from the arguments, creates the pickers and builds
 * one layout per question, chosen by question type. Picker results come in through
 * onActivityResult and go to ImagePicker or FilePicker, which call the callbacks built in
 * addImageView and addFileView. The fromAnswerList flag decides whether submitting edits an
 * existing respondent or creates a new one.
 */
package com.dalveno.generic.ui.exam;

import android.app.Activity;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ExamQuestionFragmentBinding;
import app.binding.ExamQuestionLayoutBinding;
import app.binding.SurveyFileLayoutBinding;
import app.binding.SurveyImageLayoutBinding;
import app.binding.TextInputLayoutBinding;
import app.db.model.Accompany;
import app.exam.SurveyRespondentAdder;
import app.exam.SurveyRespondentSaver;
import app.model.enums.FieldType;
import app.model2.CapturedImage;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;
import app.support.FileDownloader;
import app.support.FilePicker;
import app.support.ImagePicker;
import app.support.ItemsCallback;
import app.support.ResultCallback2;
import app.support.SingleFileCallback;
import app.support.UserSession;
import upload.ImageLoadTask;
import util.DialogUtils;
import app.util.StringUtils;
import app.viewmodel.ExamViewModel;
import app.viewmodel.SharedViewModel;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.QuestionOptionDTO;
import com.dalveno.generic.dto.SurveyAnswerDTO;
import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.dto.SurveyQuestionDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ResultListener so that SurveyRespondentAdder and SurveyRespondentSaver can report
 * their outcome back through onResult.
 */
public class ExamQuestionFragment extends Fragment implements ResultListener {

    /**
     * Set in onAttach and used for every inflation, picker, dialog and upload task, so none of
     * them may run before the fragment is attached.
     */
    private Context context;
    private ExamViewModel examViewModel;
    private SharedViewModel sharedViewModel;
    private ExamQuestionFragmentBinding binding;
    /**
     * True when opened from an answer list. It picks submitEdit over submitCreate, and it gates
     * editing on isEditable instead of the shared canEdit flag. readArguments writes it back into
     * the bundle, so it survives the bundle being cleared.
     */
    private boolean fromAnswerList = false;
    /**
     * Cached by isEditable from the respondent's employee and compared with the session user; it
     * keeps its last value when no respondent is present.
     */
    Long employeeId;
    /**
     * Replaced on every gallery or camera click by a picker bound to that slot's callback, so
     * onActivityResult forwards the result to the slot that asked for it.
     */
    private ImagePicker imagePicker;
    /**
     * Created once; callbacks are passed per pick call instead of through the constructor.
     */
    private FilePicker filePicker;
    /**
     * Total number of local paths still to upload, set by countPendingImages and used as the
     * progress denominator for each upload task.
     */
    private int pendingImageCount;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The layout is not attached to the container here because the fragment returns the root
        // and the framework adds it.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.exam_question_fragment,
                container,
                false);
        // Gives the binding a lifecycle owner so LiveData bound in the layout updates the views.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ExamViewModel is scoped to this fragment, while SharedViewModel is scoped to the
        // activity so other screens share its edit flag, title, employee id and submitted state.
        examViewModel = new ViewModelProvider(this).get(ExamViewModel.class);
        binding.setViewModel(examViewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        // canEdit and the title are read once here and are not observed afterwards.
        binding.setCanEdit(sharedViewModel.canEdit());
        binding.setTitle(sharedViewModel.getTitle());
        // Arguments must reach the view model before renderQuestions, because rendering reads the
        // survey back from the view model; with no survey it renders nothing.
        readArguments();
        initHelpers();
        setListeners();
        observeLoadState();
        renderQuestions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 901/902: image picker results, 951/952: file picker results
        if (requestCode == 901) {
            // The camera result carries no data, so only the result code is checked; the gallery
            // branch also needs a non-null intent to read the picked image from.
            if (resultCode == Activity.RESULT_OK && imagePicker != null) {
                imagePicker.handleCameraResult();
            }
        } else if (requestCode == 902) {
            if (resultCode == Activity.RESULT_OK && imagePicker != null && data != null) {
                imagePicker.handleGalleryResult(data);
            }
        } else if (requestCode == 951) {
            if (resultCode == Activity.RESULT_OK && filePicker != null) {
                filePicker.handleSingleResult(data);
            }
        } else if (requestCode == 952) {
            if (resultCode == Activity.RESULT_OK && filePicker != null) {
                filePicker.handleMultiResult(data);
            }
        }
    }

    /**
     * The survey is passed to the view model only while the bundle still holds it. The respondent
     * is read only in answer-list mode. The bundle is emptied after reading, keeping the mode flag.
     */
    private void readArguments() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The flag is read before the survey check so the mode is still known when the bundle
            // has already been cleared down to this flag alone.
            fromAnswerList = bundle.getBoolean("FROM_ANSWER_LIST", false);
            // After the first read only the flag remains, so a later call sets nothing on the view
            // model and returns here.
            if (!bundle.containsKey("survey")) {
                return;
            }
            SurveyDTO survey = (SurveyDTO) bundle.getSerializable("survey");
            examViewModel.setSurvey(survey);

            if (fromAnswerList) {
                SurveyRespondentDTO respondent = (SurveyRespondentDTO) bundle.getSerializable(
                        "survey_respondent"
                );
                examViewModel.setRespondent(respondent);
                examViewModel.setFromAnswerList(true);
            }
            bundle.clear();
            bundle.putBoolean("FROM_ANSWER_LIST", fromAnswerList);
        }
    }

    private void initHelpers() {
        // Both pickers start with a null callback; they exist so onActivityResult has a target
        // even before any slot has registered a callback.
        imagePicker = new ImagePicker(context, this, null);
        filePicker = new FilePicker(context, this, null);
    }

    private void setListeners() {
        binding.btnSubmit.setOnClickListener(v -> onSubmitClicked(v));
    }

    private void onSubmitClicked(View v) {
        // hasUnansweredQuestions returns true when every question passes and false after showing a
        // warning, so true here means the submit may go on.
        boolean isOk = hasUnansweredQuestions();
        if (isOk) {
            // Counting must come first, because uploadPendingImages passes pendingImageCount as
            // the total to each upload task.
            countPendingImages();
            uploadPendingImages();
        }
    }

    private void renderQuestions() {
        // Rebuilds from scratch so a repeated call does not stack duplicate question layouts.
        binding.questionContainer.removeAllViews();
        SurveyDTO survey = examViewModel.getSurveyLiveData().getValue();
        if (survey == null) {
            return;
        }
        List<SurveyQuestionDTO> questionList = survey.getQuestionList();
        if (!StringUtils.isNotEmpty(questionList)) {
            return;
        }
        int questionIndex = 0;
        // Headers are shown with the current number hidden and do not advance it. For example,
        // questions [Q, HEADER, Q] get numbers 1, none and 2.
        int questionCounter = 1;
        for (; questionIndex < questionList.size(); questionIndex++) {
            SurveyQuestionDTO question = questionList.get(questionIndex);
            if (question == null) {
                continue;
            }

            String questionType = question.getQuestionType();
            ExamQuestionLayoutBinding layoutBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.exam_question_layout,
                    binding.questionContainer,
                    false
            );

            layoutBinding.setQuestion(question);
            layoutBinding.setFromAnswerList(fromAnswerList);
            layoutBinding.setNumber(questionCounter);
            boolean numbered = true;
            if (StringUtils.isEqual(questionType, FieldType.HEADER.getName())) {
                numbered = false;
            } else {
                questionCounter++;
            }
            layoutBinding.setNumbered(numbered);
            // The mark shows the maximum score truncated by intValue, so 2.5 shows as 2; in
            // answer-list mode it is replaced below by achieved/max.
            if (question.getScore() != null) {
                layoutBinding.setMarkText(String.valueOf(question.getScore().intValue()));
            }

            List<SurveyAnswerDTO> answerList = question.getAnswerList();

            // A question with no answers gets one unselected answer per option, so choice widgets
            // have items to show and to flip. Without options the list stays empty and is filled
            // later by text watchers or picker callbacks.
            if (StringUtils.isEmpty(answerList)) {
                answerList = new ArrayList<>();
                question.setAnswerList(answerList);
                List<QuestionOptionDTO> optionList = question.getOptionList();
                if (StringUtils.isNotEmpty(optionList)) {
                    for (QuestionOptionDTO option : optionList) {
                        SurveyAnswerDTO answer = new SurveyAnswerDTO();
                        answer.setOption(option);
                        answerList.add(answer);
                    }
                }
            } else {
                // Only the first answer's achieved score is read. Each missing part shows as "--",
                // so a question with score 5 and no achieved score shows "--" and 5 formatted
                // through mark_tv.
                SurveyAnswerDTO answerDTO = answerList.get(0);
                if (fromAnswerList) {
                    String maxScore = question.getScore() != null ?
                            String.valueOf(question.getScore().intValue()) : "--";
                    String achievedScore = answerDTO.getAchievedScore() != null ?
                            String.valueOf(answerDTO.getAchievedScore().intValue()) : "--";
                    layoutBinding.setMarkText(
                            DialogUtils.formatString(
                                    context,
                                    R.string.mark_tv,
                                    (answerDTO.getAchievedScore() != null) ?
                                            achievedScore : "--",
                                    question.getScore() != null ?
                                            maxScore : "--"
                            )
                    );
                }
            }

            // Any type not matched below falls to a plain text input. A HEADER only recolors its
            // title and adds no answer widget.
            if (StringUtils.isEqual(questionType, FieldType.SINGLE_SELECTION.getName())) {
                addSingleChoiceViews(layoutBinding.answerContainer, answerList);
            } else if (StringUtils.isEqual(questionType, FieldType.MULTIPLE_SELECTION.getName())) {
                addMultipleChoiceViews(layoutBinding.answerContainer, answerList);
            } else if (StringUtils.isEqual(questionType, FieldType.TEXT.getName())
                    || StringUtils.isEqual(questionType, FieldType.NUMBER.getName())
                    || StringUtils.isEqual(questionType, FieldType.DECIMAL_POINT.getName())) {
                addTextView(layoutBinding.answerContainer, question);
            } else if (StringUtils.isEqual(questionType, FieldType.IMAGE.getName())) {
                addImageView(layoutBinding.answerContainer, question, 0, false);
            } else if (StringUtils.isEqual(questionType, FieldType.MULTIPLE_IMAGE.getName())) {
                addImageView(layoutBinding.answerContainer, question, 0, true);
            } else if (StringUtils.isEqual(questionType, FieldType.FILE.getName())) {
                addFileView(layoutBinding.answerContainer, question, 0, false);
            } else if (StringUtils.isEqual(questionType, FieldType.MULTIPLE_FILE.getName())) {
                addFileView(layoutBinding.answerContainer, question, 0, true);
            } else if (StringUtils.isEqual(questionType, FieldType.HEADER.getName())) {
                layoutBinding.tvQuestion.setTextColor(ContextCompat.getColor(context, R.color.colorTextTitle));
            } else {
                addTextView(layoutBinding.answerContainer, question);
            }

            binding.questionContainer.addView(layoutBinding.getRoot());
        }
    }

    /**
     * Shows one input bound to the first answer, with a keyboard matching NUMBER or DECIMAL_POINT,
     * and writes every edit back into that answer.
     */
    private void addTextView(LinearLayout holder, SurveyQuestionDTO question) {
        if (question == null) {
            return;
        }
        TextInputLayoutBinding layoutBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.text_input_layout,
                holder,
                false
        );
        layoutBinding.setQuestion(question.getQuestion());
        String questionType = question.getQuestionType();
        if (StringUtils.isEqual(questionType, FieldType.NUMBER.getName())) {
            layoutBinding.etAnswer.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (StringUtils.isEqual(questionType, FieldType.DECIMAL_POINT.getName())) {
            layoutBinding.etAnswer.setInputType(
                    InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
            );
        }
        // In answer-list mode only the respondent's own employee may edit, through isEditable;
        // otherwise the activity-wide canEdit flag decides.
        layoutBinding.etAnswer.setEnabled(fromAnswerList ? isEditable() : sharedViewModel.canEdit());
        if (!sharedViewModel.canEdit()) {
            // When editing is off the field takes no input type and loses its background, so it
            // reads as plain text.
            layoutBinding.etAnswer.setInputType(InputType.TYPE_NULL);
            layoutBinding.etAnswer.setBackground(null);
        }

        try {
            // An empty answer list makes get(0) throw; the exception is caught and the field
            // starts blank.
            SurveyAnswerDTO answerDTO = question.getAnswerList().get(0);
            layoutBinding.setAnswer(answerDTO.getAnswer());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        layoutBinding.etAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    try {
                        // The first keystroke on a question with no answers creates answer 0,
                        // which is where validation and submit look for text.
                        List<SurveyAnswerDTO> answerList = question.getAnswerList();
                        if (answerList.isEmpty()) {
                            answerList.add(new SurveyAnswerDTO());
                        }
                        SurveyAnswerDTO answerDTO = answerList.get(0);
                        if (answerDTO == null) {
                            answerDTO = new SurveyAnswerDTO();
                        }
                        answerDTO.setAnswer(editable.toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
        holder.addView(layoutBinding.getRoot());
    }

    /**
     * Builds one radio button per answer that has an option with an id, inside a single
     * RadioGroup, and mirrors the checked button into the answers' selected flags.
     */
    private void addSingleChoiceViews(
            LinearLayout holder,
            List<SurveyAnswerDTO> answerList
    ) {
        holder.removeAllViews();
        Map<Long, Integer> optionIndexMap = new HashMap<>();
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

                RadioButton radioButton = new RadioButton(context);
                // The option id, cast to int, serves as the view id so the group's checkedId leads
                // back to the option; the map stores that same int per option id.
                radioButton.setId((int) option.getId().longValue());
                optionIndexMap.put(option.getId(), (int) option.getId().longValue());

                radioButton.setText(DialogUtils.getTextOrDefault(context, option.getOption()));
                // The initial check comes from the saved selected flag, so a previously answered
                // question shows its choice.
                radioButton.setChecked(StringUtils.isTrue(answer.getSelected()));
                radioButton.setClickable(
                        fromAnswerList ? isEditable() : sharedViewModel.canEdit()
                );
                radioGroup.addView(radioButton);
            }
        }
        // On each change every answer's selected flag is rewritten. For example, with options 11
        // and 12, checking 12 leaves the answers as [false, true].
        radioGroup.setOnCheckedChangeListener((group, checkedId) ->
                updateRadioSelection(answerList, optionIndexMap, group, checkedId)
        );
        holder.addView(radioGroup);
    }

    /**
     * Builds one checkbox per answer that has an option, each tied to that answer's selected flag.
     */
    private void addMultipleChoiceViews(
            LinearLayout holder,
            List<SurveyAnswerDTO> answerList
    ) {
        holder.removeAllViews();
        if (StringUtils.isNotEmpty(answerList)) {

            for (SurveyAnswerDTO answer : answerList) {
                if (answer == null) {
                    continue;
                }
                QuestionOptionDTO option = answer.getOption();
                if (option == null) {
                    continue;
                }

                CheckBox checkBox = new AppCompatCheckBox(context);
                checkBox.setText(DialogUtils.getTextOrDefault(context, option.getOption()));
                checkBox.setChecked(StringUtils.isTrue(answer.getSelected()));
                checkBox.setClickable(
                        fromAnswerList ? isEditable() : sharedViewModel.canEdit()
                );
                holder.addView(checkBox);

                // The listener is attached after setChecked, so building the initial state does
                // not write back into the answer.
                checkBox.setOnCheckedChangeListener((button, isChecked) -> setOptionSelected(answer, button, isChecked));
            }
        }
    }

    /**
     * Builds the slot for answer[index] of an image question. A multiple question chains slots 0,
     * 1, 2 and so on in the holder, and each slot's closures capture its own index, so view
     * position and answer position must stay aligned.
     */
    private void addImageView(
            LinearLayout holder,
            SurveyQuestionDTO question,
            int index,
            boolean multiple
    ) {
        SurveyImageLayoutBinding layoutBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.survey_image_layout,
                holder,
                false
        );
        layoutBinding.setTitle("Image");
        layoutBinding.setCanEdit(sharedViewModel.canEdit());
        layoutBinding.setShowButtons(true);
        // Reorder buttons appear only for a multiple question that may be edited.
        layoutBinding.setShowMoveButtons(sharedViewModel.canEdit() && multiple);
        layoutBinding.setMultiple(multiple);

        try {
            // A slot past the end of the answer list makes get throw; this is caught, leaving an
            // empty slot that a pick can fill.
            SurveyAnswerDTO answerDTO = question.getAnswerList().get(index);
            String uriStr = answerDTO.getImageOrFile();
            if (StringUtils.isNotEmpty(uriStr)) {
                // A path starting with "/" is a local file and gets a file: prefix for Picasso;
                // other strings load as given. A failed load shows the sync-problem drawable.
                uriStr = uriStr.startsWith("/") ? ("file:" + uriStr) : uriStr;
                Picasso.get().load(StringUtils.encodePath(uriStr))
                        .error(R.drawable.baseline_sync_problem_24)
                        .into(layoutBinding.ivImage);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            SurveyAnswerDTO answerDTO = question.getAnswerList().get(index);
            layoutBinding.setCaption(answerDTO.getCaption());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The caption field takes no typing here; its watcher below still copies any text change
        // into the answer.
        layoutBinding.etCaption.setInputType(InputType.TYPE_NULL);
        layoutBinding.etCaption.setBackground(null);

        // Called by the ImagePicker created on a camera or gallery click. It reads the bitmap and
        // path from the current imagePicker field, so a newer click replaces what an older slot
        // would receive.
        ResultCallback2 onUpdateCallback = new ResultCallback2() {
            @Override
            public void onDataReady(String imageName, String ownerId, String submissionName) {
                try {
                    if (imagePicker == null) {
                        return;
                    }
                    Bitmap bitmap = imagePicker.getBitmap();
                    if (bitmap == null) {
                        return;
                    }

                    List<SurveyAnswerDTO> answerList = question.getAnswerList();
                    // A slot whose index equals the list size is the trailing empty slot, so
                    // picking into it appends a new answer.
                    if (answerList.size() <= index) {
                        answerList.add(new SurveyAnswerDTO());
                    }
                    SurveyAnswerDTO answer = answerList.get(index);
                    if (answer == null) {
                        answer = new SurveyAnswerDTO();
                        answerList.set(index, answer);
                    }
                    answer.setImageOrFile(imagePicker.getImagePath());
                    layoutBinding.ivImage.setImageBitmap(bitmap);
                    // When the last answer of a multiple question was filled, any view after this
                    // slot is removed (a missing view throws and is caught) and a fresh empty slot
                    // is added at index + 1. This keeps one empty slot after a replaced last image
                    // instead of two.
                    if (multiple && index == answerList.size() - 1) {
                        try {
                            holder.removeViewAt(index + 1);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        addImageView(holder, question, index + 1, true);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onImageReady(Bitmap bitmap) {

            }
        };

        // Receives several images from filePicker.pickImages. The first goes into this slot; each
        // further image is appended at the list end, at the position of the trailing empty view,
        // which is removed first.
        ItemsCallback onMultiSelectionCallback = new ItemsCallback() {
            @Override
            public void onItemsReady(List<CapturedImage> imagePathList) {
                try {
                    if (StringUtils.isNotEmpty(imagePathList)) {
                        for (int i = 0; i < imagePathList.size(); i++) {
                            CapturedImage image = imagePathList.get(i);
                            if (image == null) {
                                continue;
                            }

                            // Trace starting from empty slot 0 with two picks: i=0 writes answer 0
                            // and shows it here. i=1 uses index 1 (the list size), appends answer
                            // 1, adds a filled slot 1, then adds an empty slot 2 because it is the
                            // last pick.
                            int actualIndex = index;
                            List<SurveyAnswerDTO> answerList = question.getAnswerList();
                            if (i != 0) {
                                actualIndex = answerList.size();
                                try {
                                    holder.removeViewAt(actualIndex);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            if (answerList.size() <= actualIndex) {
                                answerList.add(new SurveyAnswerDTO());
                            }
                            SurveyAnswerDTO answer = answerList.get(actualIndex);
                            if (answer == null) {
                                answer = new SurveyAnswerDTO();
                                answerList.set(actualIndex, answer);
                            }
                            answer.setImageOrFile(image.getPath());

                            // Only the first image is drawn into this slot's view; later ones are
                            // drawn by the slots created for them.
                            if (i == 0 && StringUtils.isNotEmpty(image.getPath())) {
                                Picasso.get().load(
                                        "file:" + StringUtils.encodePath(image.getPath())
                                ).error(R.drawable.baseline_sync_problem_24)
                                        .into(layoutBinding.ivImage);
                            }

                            if (multiple && actualIndex == answerList.size() - 1) {
                                if (i != 0) {
                                    addImageView(holder, question, actualIndex, true);
                                }
                                if (i == (imagePathList.size() - 1)) {
                                    addImageView(holder, question, actualIndex + 1, true);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        // Camera and gallery fill just this slot, while multi-select can fill this slot and append
        // more after it.
        layoutBinding.btnGallery.setOnClickListener(v -> onGalleryClicked(onUpdateCallback, v));
        layoutBinding.btnCamera.setOnClickListener(v -> onCameraClicked(onUpdateCallback, v));
        layoutBinding.btnMultiSelect.setOnClickListener(v -> pickFiles(onMultiSelectionCallback, v));
        layoutBinding.btnMoveUp.setOnClickListener(v -> moveImageUp(index, question, holder, v));
        layoutBinding.btnMoveDown.setOnClickListener(v -> moveImageDown(index, question, holder, v));
        // Writes the caption into answer[index], appending an answer when the slot is the trailing
        // empty one.
        layoutBinding.etCaption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    try {
                        List<SurveyAnswerDTO> answerList = question.getAnswerList();
                        if (answerList.size() <= index) {
                            answerList.add(new SurveyAnswerDTO());
                        }
                        SurveyAnswerDTO answerDTO = answerList.get(index);
                        if (answerDTO == null) {
                            answerDTO = new SurveyAnswerDTO();
                        }
                        answerDTO.setCaption(editable.toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
        holder.addView(layoutBinding.getRoot());

        // Add the next empty slot after an already filled one
        try {
            // Rendering a saved multiple answer grows the chain here: each filled slot adds the
            // next one until get past the end throws and is caught.
            SurveyAnswerDTO answerDTO = question.getAnswerList().get(index);
            String path = answerDTO.getImageOrFile();
            if (StringUtils.isNotEmpty(path) && multiple) {
                SurveyRespondentDTO respondent = examViewModel.getRespondentLiveData().getValue();
                if (respondent != null) {
                    boolean canEdit = StringUtils.isTrue(respondent.getCanEdit());
                    int compareIndex = 0;

                    // For a respondent who may edit, the limit is the list size, so with 3 answers
                    // slots 0 to 3 are built, ending in one empty slot. Otherwise the limit is
                    // size - 1, so only slots 0 to 2 appear and no empty slot is added.
                    if (canEdit) {
                        compareIndex = question.getAnswerList().size();
                    } else {
                        compareIndex = question.getAnswerList().size() - 1;
                    }
                    if (index < compareIndex) {
                        addImageView(holder, question, index + 1, true);
                    }
                }
            }
            // With no respondent, which is a new submission, the chain grows as in the editable
            // case.
            if (StringUtils.isNotEmpty(path) && multiple
                    && examViewModel.getRespondentLiveData().getValue() == null) {
                SurveyDTO survey = examViewModel.getSurveyLiveData().getValue();
                if (survey == null) {
                    return;
                }
                if (index < question.getAnswerList().size()) {
                    addImageView(holder, question, index + 1, true);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the slot for answer[index] of a file question, with the same slot chaining, index
     * capture and trailing empty slot as addImageView.
     */
    private void addFileView(
            LinearLayout holder,
            SurveyQuestionDTO question,
            int index,
            boolean multiple
    ) {
        SurveyFileLayoutBinding layoutBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.survey_file_layout,
                holder,
                false
        );
        layoutBinding.setTitle("File");
        layoutBinding.setCanEdit(sharedViewModel.canEdit());
        layoutBinding.setMultiple(multiple);

        try {
            SurveyAnswerDTO answerDTO = question.getAnswerList().get(index);
            String uriStr = answerDTO.getImageOrFile();
            // The upload control stays visible unless the stored path starts with "/", the form of
            // a local pick; the pick callbacks below hide it as well.
            layoutBinding.setFilePath(uriStr);
            layoutBinding.setUploadVisible(true);
            if (uriStr != null && uriStr.startsWith("/")) {
                layoutBinding.setUploadVisible(false);
            }
            // Tapping the name passes the stored string to FileDownloader; the lambda captures the
            // value read at build time.
            layoutBinding.tvFile.setOnClickListener(v -> openFile(uriStr, v));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            SurveyAnswerDTO answerDTO = question.getAnswerList().get(index);
            layoutBinding.setCaption(answerDTO.getCaption());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        layoutBinding.etCaption.setInputType(InputType.TYPE_NULL);
        layoutBinding.etCaption.setBackground(null);

        // Called by filePicker.pickSingleFile. It stores the picked path in answer[index],
        // appending when this is the trailing slot, and adds a new empty slot when the last answer
        // of a multiple question was just filled.
        SingleFileCallback onUpdateCallback = new SingleFileCallback() {
            @Override
            public void onFileReady(CapturedImage imagePath) {
                if (imagePath == null) {
                    return;
                }

                List<SurveyAnswerDTO> answerList = question.getAnswerList();
                if (answerList.size() <= index) {
                    answerList.add(new SurveyAnswerDTO());
                }
                SurveyAnswerDTO answer = answerList.get(index);
                if (answer == null) {
                    answer = new SurveyAnswerDTO();
                    answerList.set(index, answer);
                }
                answer.setImageOrFile(imagePath.getPath());
                layoutBinding.setFilePath(imagePath.getPath());
                layoutBinding.setUploadVisible(false);

                if (multiple && index == answerList.size() - 1) {
                    addFileView(holder, question, index + 1, true);
                }
            }
        };

        // Same distribution as the image multi-select: the first path fills this slot, and the
        // rest are appended at the list end, replacing the trailing empty view, with a new empty
        // slot after the last one.
        ItemsCallback onMultiSelectionCallback = new ItemsCallback() {
            @Override
            public void onItemsReady(List<CapturedImage> paths) {
                try {
                    if (StringUtils.isNotEmpty(paths)) {
                        for (int i = 0; i < paths.size(); i++) {
                            CapturedImage image = paths.get(i);
                            if (image == null) {
                                continue;
                            }

                            int actualIndex = index;
                            List<SurveyAnswerDTO> answerList = question.getAnswerList();
                            if (i != 0) {
                                actualIndex = answerList.size();
                                try {
                                    holder.removeViewAt(actualIndex);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            if (answerList.size() <= actualIndex) {
                                answerList.add(new SurveyAnswerDTO());
                            }

                            SurveyAnswerDTO answer = answerList.get(actualIndex);
                            if (answer == null) {
                                answer = new SurveyAnswerDTO();
                                answerList.set(actualIndex, answer);
                            }
                            answer.setImageOrFile(image.getPath());

                            if (i == 0 && StringUtils.isNotEmpty(image.getPath())) {
                                layoutBinding.setFilePath(image.getPath());
                                layoutBinding.setUploadVisible(false);
                            }

                            if (multiple && actualIndex == answerList.size() - 1) {
                                if (i != 0) {
                                    addFileView(holder, question, actualIndex, true);
                                }
                                if (i == (paths.size() - 1)) {
                                    addFileView(holder, question, actualIndex + 1, true);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        layoutBinding.btnMoveUp.setOnClickListener(v -> moveFileUp(index, question, holder, v));
        layoutBinding.btnMoveDown.setOnClickListener(v -> moveFileDown(index, question, holder, v));
        // A multiple question picks many files with the items callback; a single question picks
        // one with the single-file callback.
        layoutBinding.btnSelectFile.setOnClickListener(
                v -> onFileSourceClicked(multiple, onMultiSelectionCallback, onUpdateCallback, v)
        );
        // Writes the caption into answer[index], appending an answer when the slot is the trailing
        // empty one.
        layoutBinding.etCaption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    try {
                        List<SurveyAnswerDTO> answerList = question.getAnswerList();
                        if (answerList.size() <= index) {
                            answerList.add(new SurveyAnswerDTO());
                        }
                        SurveyAnswerDTO answerDTO = answerList.get(index);
                        if (answerDTO == null) {
                            answerDTO = new SurveyAnswerDTO();
                        }
                        answerDTO.setCaption(editable.toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
        holder.addView(layoutBinding.getRoot());

        // Add the next empty slot after an already filled one
        try {
            SurveyAnswerDTO answerDTO = question.getAnswerList().get(index);
            String path = answerDTO.getImageOrFile();
            if (StringUtils.isNotEmpty(path) && multiple) {
                SurveyRespondentDTO respondent = examViewModel.getRespondentLiveData().getValue();
                if (respondent != null) {
                    boolean canEdit = StringUtils.isTrue(respondent.getCanEdit());
                    int compareIndex = 0;
                    if (canEdit) {
                        compareIndex = question.getAnswerList().size();
                    } else {
                        compareIndex = question.getAnswerList().size() - 1;
                    }
                    if (index < compareIndex) {
                        addFileView(holder, question, index + 1, true);
                    }
                }
            }
            if (StringUtils.isNotEmpty(path) && multiple
                    && examViewModel.getRespondentLiveData().getValue() == null) {
                SurveyDTO survey = examViewModel.getSurveyLiveData().getValue();
                if (survey == null) {
                    return;
                }
                if (index < question.getAnswerList().size()) {
                    addFileView(holder, question, index + 1, true);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only changes made while the user presses the box are stored; calls to setChecked from code
     * leave the answer untouched.
     */
    private static void setOptionSelected(
            SurveyAnswerDTO answer,
            CompoundButton button,
            boolean isChecked
    ) {
        if (button.isPressed()) answer.setSelected(isChecked);
    }

    /**
     * Compares each option's mapped int with the checked view id, so exactly the answers whose
     * option maps to that id become selected and all others are cleared.
     */
    private static void updateRadioSelection(
            List<SurveyAnswerDTO> answerList,
            Map<Long, Integer> optionIndexMap,
            RadioGroup group,
            int checkedId
    ) {
        for (SurveyAnswerDTO answer : answerList) {
            if (answer == null) continue;
            BaseEntityDTO option = answer.getOption();
            if (option == null) continue;
            answer.setSelected(
                    StringUtils.isEqual(optionIndexMap.get(option.getId()), checkedId)
            );
        }
    }

    /**
     * Saves an existing respondent; its result comes back to onResult tagged with
     * SurveyRespondentSaver.requestCode.
     */
    private void submitEdit() {
        SurveyRespondentDTO respondentDTO = buildRespondentDto();
        new SurveyRespondentSaver(context, this).saveRespondent(respondentDTO);
    }

    /**
     * Adds a new respondent; its result comes back to onResult tagged with
     * SurveyRespondentAdder.requestCode.
     */
    private void submitCreate() {
        SurveyRespondentDTO respondentDTO = buildRespondentDto();
        new SurveyRespondentAdder(context, this).addRespondent(respondentDTO);
    }

    // Observer does nothing with the update
    private static void handleAccompany(Accompany accompany) {
    }

    /**
     * Always returns false, so validation can return this call directly as its failure result.
     */
    private boolean showValidationError(String questionText) {
        DialogUtils.showWarning(
                context,
                DialogUtils.formatString(
                        context,
                        R.string.validation_please_set_tv,
                        questionText
                )
        );
        return false;
    }

    /**
     * Observation is tied to the view lifecycle, so it stops when the view is destroyed.
     */
    private void observeLoadState() {
        observeLiveData(sharedViewModel.getAccompanyLiveData());
    }

    private void observeLiveData(LiveData<Accompany> liveData) {
        liveData.observe(
                getViewLifecycleOwner(),
                accompany -> handleAccompany(accompany)
        );
    }

    /**
     * Routes a response by its tag to the add or the save outcome. A response with an EmptyResult
     * payload throws into the catch, so no success dialog appears and submitted stays unset.
     */
    @Override
    public void onResult(ApiResponse response) {
        if (response == null) {
            return;
        }

        if (StringUtils.isEqual(response.getTag(), SurveyRespondentAdder.requestCode)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Marks the shared state as submitted before the dialog closes this screen, so
                // other screens can see the result.
                sharedViewModel.setSubmitted(true);
                DialogUtils.showSuccessAndGoBack(
                        context,
                        binding.getRoot(),
                        R.string.dialog_title_success,
                        R.string.submit_successful
                );
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), SurveyRespondentSaver.requestCode)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                sharedViewModel.setSubmitted(true);
                DialogUtils.showSuccessAndGoBack(
                        context,
                        binding.getRoot(),
                        R.string.dialog_title_success,
                        R.string.edit_successful
                );
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // Uploads the first local file found; its callback calls this again until none is left, then submits
    private void uploadPendingImages() {
        // Gives the 1-based position of the current upload: it starts at 1 on every pass and grows
        // for each answer already replaced by an id. With three local images the first pass
        // uploads 1/3; after its id is stored, the next pass counts it and uploads 2/3.
        int counter = 1;

        SurveyDTO survey = examViewModel.getSurveyLiveData().getValue();
        if (survey != null) {
            List<SurveyQuestionDTO> questionList = survey.getQuestionList();
            if (StringUtils.isNotEmpty(questionList)) {

                for (SurveyQuestionDTO question : questionList) {
                    if (question == null) {
                        continue;
                    }
                    String questionType = question.getQuestionType();
                    if (StringUtils.isEqual(questionType, FieldType.IMAGE.getName())
                            || StringUtils.isEqual(questionType, FieldType.MULTIPLE_IMAGE.getName())
                            || StringUtils.isEqual(questionType, FieldType.FILE.getName())
                            || StringUtils.isEqual(questionType, FieldType.MULTIPLE_FILE.getName())
                    ) {
                        List<SurveyAnswerDTO> answerList = question.getAnswerList();
                        if (StringUtils.isNotEmpty(answerList)) {

                            for (int i = 0; i < answerList.size(); i++) {
                                SurveyAnswerDTO answerDTO = answerList.get(i);
                                // A null trailing answer is dropped from the list. The loop still
                                // reads index i + 1 against the shorter size, so it simply ends.
                                if (i == (answerList.size() - 1) && answerDTO == null) {
                                    answerList.remove(i);
                                }
                                if (answerDTO == null) {
                                    continue;
                                }
                                String imagePath = answerDTO.getImageOrFile();
                                // Sequence is rewritten from the list position on every pass, so
                                // any reordering done by the move buttons is what gets submitted.
                                answerDTO.setSequence(i);
                                // Null paths and http URLs are already remote and need no upload.
                                if (imagePath == null || imagePath.startsWith("http")) {
                                    continue;
                                }

                                try {
                                    // A numeric path is an id returned by an earlier upload, so it
                                    // is counted as done and skipped.
                                    Long.parseLong(imagePath);
                                    counter++;
                                } catch (NumberFormatException e) {
                                    new ImageLoadTask(
                                            context,
                                            response -> {
                                                try {
                                                    if (response.getData() instanceof EmptyResult) {
                                                        throw new Exception();
                                                    }
                                                    // Replacing the path with the returned id makes the
                                                    // next pass see this answer as done and move on to
                                                    // the next local file.
                                                    if (response.getData() instanceof Long) {
                                                        answerDTO.setImageOrFile(
                                                                ((Long) response.getData()).toString());
                                                    }
                                                    // If a response holds an EmptyResult, the throw
                                                    // skips this recursive call, so uploading stops and
                                                    // nothing is submitted.
                                                    uploadPendingImages();
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                    ).setProgress(counter, pendingImageCount).setSource(new java.io.File(imagePath));
                                    // Only one upload starts per pass; the rest wait for its
                                    // callback.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when the scan found no local path, meaning every answer holds a remote URL,
        // an id or nothing.
        if (fromAnswerList) {
            submitEdit();
        } else {
            submitCreate();
        }
    }

    /**
     * Counts the answers of image and file questions whose path is neither null, an http URL nor a
     * numeric id, using the same tests uploadPendingImages uses to decide what to upload.
     */
    private void countPendingImages() {
        this.pendingImageCount = 0;
        SurveyDTO survey = examViewModel.getSurveyLiveData().getValue();
        if (survey == null) {
            return;
        }
        List<SurveyQuestionDTO> questionList = survey.getQuestionList();
        if (!StringUtils.isNotEmpty(questionList)) {
            return;
        }

        for (SurveyQuestionDTO question : questionList) {
            if (question == null) {
                continue;
            }
            String questionType = question.getQuestionType();
            if (StringUtils.isEqual(questionType, FieldType.IMAGE.getName())
                    || StringUtils.isEqual(questionType, FieldType.MULTIPLE_IMAGE.getName())
                    || StringUtils.isEqual(questionType, FieldType.FILE.getName())
                    || StringUtils.isEqual(questionType, FieldType.MULTIPLE_FILE.getName())
            ) {
                List<SurveyAnswerDTO> answerList = question.getAnswerList();
                if (StringUtils.isNotEmpty(answerList)) {

                    for (int i = 0; i < answerList.size(); i++) {
                        SurveyAnswerDTO answerDTO = answerList.get(i);
                        if (answerDTO == null) {
                            continue;
                        }
                        String imagePath = answerDTO.getImageOrFile();
                        if (imagePath == null || imagePath.startsWith("http")) {
                            continue;
                        }

                        try {
                            Long.parseLong(imagePath);
                            continue;
                        } catch (NumberFormatException e) {
                            // unsaved image path
                            pendingImageCount++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the view model's guid, reuses the existing respondent id when one is loaded so the
     * save targets it, and attaches the employee only when the shared model has one.
     */
    private SurveyRespondentDTO buildRespondentDto() {
        // Build respondent dto
        SurveyRespondentDTO respondentDTO = new SurveyRespondentDTO();
        respondentDTO.setGuid(examViewModel.getGuid());
        SurveyRespondentDTO surveyRespondentDTO =
                examViewModel.getRespondentLiveData().getValue();
        if (surveyRespondentDTO != null) {
            respondentDTO.setId(surveyRespondentDTO.getId());
        }
        if (sharedViewModel.getEmployeeId() != null) {
            UserDTO userDTO = new UserDTO();
            userDTO.setId(sharedViewModel.getEmployeeId());
            respondentDTO.setEmployee(userDTO);
        }
        SurveyDTO survey = examViewModel.getSurveyLiveData().getValue();
        if (survey != null) {
            // The survey is sent as a bare object holding only its id, while the question list is
            // passed on as held, with every answer the widgets wrote into it.
            SurveyDTO surveyCopy = new SurveyDTO();
            surveyCopy.setId(survey.getId());
            respondentDTO.setSurvey(surveyCopy);
            respondentDTO.setQuestionList(survey.getQuestionList());
        }

        return respondentDTO;
    }

    /**
     * Returns true when submitting may go on, including when there is no survey or no questions to
     * check. It stops at the first failing question, showing a warning and returning false.
     */
    private boolean hasUnansweredQuestions() {

        SurveyDTO survey = examViewModel.getSurveyLiveData().getValue();
        if (survey == null) {
            return true;
        }
        List<SurveyQuestionDTO> questionList = survey.getQuestionList();
        if (!StringUtils.isNotEmpty(questionList)) {
            return true;
        }

        for (SurveyQuestionDTO question : questionList) {
            if (question == null) {
                continue;
            }
            String questionType = question.getQuestionType();
            if (StringUtils.isEqual(questionType, FieldType.HEADER.getName())) {
                continue;
            }

            List<SurveyAnswerDTO> answerList = question.getAnswerList();
            // Any non-header question with no answers fails, whatever its type.
            if (StringUtils.isEmpty(answerList)) {
                return showValidationError(question.getQuestion());
            } else if (StringUtils.isEqual(questionType, FieldType.SINGLE_SELECTION.getName())
                    || StringUtils.isEqual(questionType, FieldType.MULTIPLE_SELECTION.getName())
            ) {
                boolean hasAnswer = false;
                // A choice question passes when at least one of its answers is selected.
                for (SurveyAnswerDTO answer : answerList) {
                    if (answer == null) {
                        continue;
                    }
                    if (StringUtils.isTrue(answer.getSelected())) {
                        hasAnswer = true;
                    }
                }
                if (!hasAnswer) {
                    return showValidationError(question.getQuestion());
                }
            } else if (StringUtils.isEqual(questionType, FieldType.TEXT.getName())) {
                // Of the text-like types only TEXT is checked, and only its first answer must be
                // non-empty.
                SurveyAnswerDTO answerDTO = answerList.get(0);
                boolean hasAnswer = (answerDTO != null) && StringUtils.isNotEmpty(
                        answerDTO.getAnswer()
                );
                if (!hasAnswer) {
                    return showValidationError(question.getQuestion());
                }
            } else if (StringUtils.isEqual(questionType, FieldType.IMAGE.getName())
                    || StringUtils.isEqual(questionType, FieldType.MULTIPLE_IMAGE.getName())
                    || StringUtils.isEqual(questionType, FieldType.FILE.getName())
                    || StringUtils.isEqual(questionType, FieldType.MULTIPLE_FILE.getName())
            ) {
                // Image and file questions pass when the first answer has a path; later slots are
                // not examined.
                SurveyAnswerDTO answerDTO = answerList.get(0);
                boolean hasAnswer = (answerDTO != null && !(StringUtils.isEmpty(
                        answerDTO.getImageOrFile()
                )));
                if (!hasAnswer) {
                    return showValidationError(question.getQuestion());
                }
            }
        }
        return true;
    }

    private boolean isEditable() {
        // Takes the employee id from the loaded respondent; with no respondent, the previously
        // cached value is compared instead.
        if (examViewModel.getRespondentLiveData().getValue() != null) {
            employeeId =
                    examViewModel.getRespondentLiveData().getValue().getEmployee().getId();
        }
        // A match with the session user also shows the submit button as a side effect, so this
        // call changes the screen as well as deciding whether editing is allowed.
        if (StringUtils.isEqual(employeeId, UserSession.getUserId(context))) {
            binding.setSubmitVisible(true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * A new picker per click binds this slot's callback, and assigning it to the field lets
     * onActivityResult reach it.
     */
    private void onGalleryClicked(ResultCallback2 onUpdateCallback, View v) {
        (imagePicker = new ImagePicker(context, this, onUpdateCallback)).openGallery();
    }

    private void onCameraClicked(ResultCallback2 onUpdateCallback, View v) {
        (imagePicker = new ImagePicker(context, this, onUpdateCallback)).openCamera();
    }

    private void openFile(String uriStr, View v) {
        FileDownloader.download(context, uriStr);
    }

    private void onFileSourceClicked(
            boolean multiple,
            ItemsCallback onMultiSelectionCallback,
            SingleFileCallback onSingleSelectionCallback,
            View v
    ) {
        if (multiple) {
            filePicker.pickMultipleFiles(onMultiSelectionCallback);
        } else {
            filePicker.pickSingleFile(onSingleSelectionCallback);
        }
    }

    /**
     * Multi-select on an image slot goes through the file picker's image picking, whose callback
     * receives CapturedImage paths.
     */
    private void pickFiles(ItemsCallback onMultSelectionCallback, View v) {
        filePicker.pickImages(onMultSelectionCallback);
    }

    /**
     * Moving slot 0 up asks for index -1; the resulting exception is caught in swapAnswers, so
     * nothing moves.
     */
    private void moveFileUp(
            int index,
            SurveyQuestionDTO question,
            LinearLayout holder,
            View v
    ) {
        swapAnswers(index - 1, index, false, question, holder);
    }

    private void moveFileDown(
            int index,
            SurveyQuestionDTO question,
            LinearLayout holder,
            View v
    ) {
        swapAnswers(index, index + 1, false, question, holder);
    }

    private void moveImageUp(
            int index,
            SurveyQuestionDTO question,
            LinearLayout holder,
            View v
    ) {
        swapAnswers(index - 1, index, true, question, holder);
    }

    private void moveImageDown(
            int index,
            SurveyQuestionDTO question,
            LinearLayout holder,
            View v
    ) {
        swapAnswers(index, index + 1, true, question, holder);
    }

    /**
     * Swaps two answers in place, then rebuilds every slot from 0, because each slot's listeners
     * captured its own index and would otherwise point at the wrong answer.
     */
    private void swapAnswers(
            int fromIndex,
            int toIndex,
            boolean isImage,
            SurveyQuestionDTO question,
            LinearLayout holder
    ) {
        try {
            // A target past the last answer, such as moving the last filled slot down onto the
            // trailing empty one, changes nothing. For example, [A, B, C] moved down at 0 becomes
            // [B, A, C].
            if (toIndex > (question.getAnswerList().size() - 1)) {
                return;
            }
            SurveyAnswerDTO temp = question.getAnswerList().get(fromIndex);
            question.getAnswerList().set(
                    fromIndex, question.getAnswerList().get(toIndex)
            );
            question.getAnswerList().set(toIndex, temp);
            holder.removeAllViews();
            if (isImage) {
                addImageView(holder, question, 0, true);
            } else {
                addFileView(holder, question, 0, true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
