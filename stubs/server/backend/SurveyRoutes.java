package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the backend stand-in (see Backend): the endpoints of surveys, exams, training, notices and notifications that are more than
 * storing, listing, editing and approving records (those Crud does for every collection).
 */
final class SurveyRoutes {
    private SurveyRoutes() {}

    private static final String[][] RESPONDENTS = {{"CustomerRequired", "Chemist", "chemist"},
            {"SiteRequired", "Site", "site"}, {"DoctorRequired", "Doctor", "doctor"}, {"EmployeeRequired", "Employee", "user"}};

    static void register(Backend b) {
        b.route("POST", "pharmaws", "surveyRespondent/add", SurveyRoutes::addSurveyAnswer);
        b.route("POST", "pharmaws", "surveyRespondent/edit", req -> name(req.store, req.bodyObject()));
        b.route("POST", "pharmaws", "surveyRespondent/list", SurveyRoutes::listSurveyAnswers);
        b.route("GET", "pharmaws", "surveyRespondent/{}", req -> VisitRoutes.details(req, "surveyRespondent", "SurveyRespondent"));
        b.route("POST", "pharmaws", "surveyRespondent/approve", SurveyRoutes::approveSurveyAnswer);
        b.route("POST", "pharmaws", "exam/list", SurveyRoutes::listExams);
        b.route("GET", "pharmaws", "exam/{}", SurveyRoutes::examDetails);
        b.route("POST", "pharmaws", "examRespondent/add", SurveyRoutes::addExamAnswer);
        b.route("POST", "pharmaws", "examRespondent/edit", SurveyRoutes::editExamAnswer);
        b.route("POST", "pharmaws", "examRespondent/list", SurveyRoutes::listExamAnswers);
        b.route("GET", "pharmaws", "examRespondent/{}", req -> VisitRoutes.details(req, "examRespondent", "SurveyRespondent"));
    }

    /** A survey answer is the signed-in user's, made now, editable until approved, with the names of its survey and respondent. */
    static Object addSurveyAnswer(Backend.Request req) {
        JsonObject body = req.bodyObject();
        Backend.Store s = req.store;
        Json.put(body, "CreatedBy", VisitRoutes.ref(s, req.user()), s);
        Json.put(body, "CreatedAt", new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())), s);
        Json.put(body, "CanEdit", new JsonPrimitive(true), s);
        return name(s, body);
    }

    /** Names an answer's survey and respondent from their collections (on add and edit); Crud then stores it. */
    static Object name(Backend.Store s, JsonObject body) {
        VisitRoutes.name(s, body, "Survey", "survey");
        for (String[] r : RESPONDENTS) VisitRoutes.name(s, body, r[1], r[2]);
        return null;
    }

    /**
     * Answers about the kind of respondent asked for (CustomerRequired, SiteRequired ...), made by the user
     * (UserId) or by the user's team (SubOrdinatesOnly), of a survey type; Crud does the ids, dates and status.
     */
    static Object listSurveyAnswers(Backend.Request req) {
        JsonObject c = req.bodyObject().deepCopy();
        Backend.Store s = req.store;
        long userId = Json.getLong(c, "UserId", -1);
        long typeId = Json.getLong(c, "SurveyTypeId", -1);
        JsonElement team = Json.get(c, "SubOrdinatesOnly");
        long me = Json.getLong(req.user(), "id", -1);
        List<String> required = new ArrayList<>();
        for (String[] r : RESPONDENTS) {
            JsonElement flag = Json.get(c, r[0]);
            if (flag != null && flag.getAsBoolean()) required.add(r[1]);
        }
        for (String k : new ArrayList<>(c.keySet())) {
            if (k.matches("(?i)userId|surveyTypeId|active|.*Required")) c.remove(k);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : Crud.list(s, "surveyRespondent", c)) {
            long maker = Json.getLong(r, "CreatedBy.Id", -2);
            if (userId >= 0 && maker != userId) continue;
            if (team != null && team.getAsBoolean()
                    && Json.getLong(s.find("user", maker), "SupervisorId", -3) != me) continue;
            boolean ok = true;
            for (String key : required) ok &= Json.get(r, key) != null;
            JsonObject survey = s.find("survey", Json.getLong(r, "Survey.Id", -1));
            if (typeId >= 0 && (survey == null || Json.getLong(survey, "SurveyType.Id", -1) != typeId)) ok = false;
            if (ok) out.add(r);
        }
        return Crud.page(s, out, c);
    }

    /** Approving or rejecting an answer keeps the note and ends its editing; an answer already decided is refused. */
    static Object approveSurveyAnswer(Backend.Request req) {
        JsonObject r = req.store.find("surveyRespondent", Json.getLong(req.bodyObject(), "id", -1));
        if (r == null) throw new Backend.Status(404, Json.error("surveyRespondent not found"));
        if (Json.get(r, "IsApproved") != null) throw new Backend.Status(400, Json.error("already decided"));
        Json.put(r, "CanEdit", new JsonPrimitive(false), req.store);
        return Json.envelope(req.store, Json.obj(req.store, "Success",
                Crud.approve(req.store, "surveyRespondent", req.bodyObject(), "approve")));
    }

    /** The exams open on the asked day (ExamFromDate to ExamToDate, "yyyy-MM-dd"). */
    static Object listExams(Backend.Request req) {
        JsonObject c = req.bodyObject();
        String day = Json.getString(c, "ExamFromDate");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : req.store.records("exam")) {
            String from = Json.getString(e, "ExamFromDate");
            String to = Json.getString(e, "ExamToDate");
            if (day == null || (from == null || from.compareTo(day) <= 0) && (to == null || to.compareTo(day) >= 0)) out.add(e);
        }
        return Crud.page(req.store, out, c);
    }

    /** An exam to take: its questions without the marking of its options. */
    static Object examDetails(Backend.Request req) {
        JsonObject exam = req.store.find("exam", Long.parseLong(req.segments[req.segments.length - 1]));
        if (exam == null) throw new Backend.Status(404, Json.error("exam not found"));
        JsonObject paper = exam.deepCopy();
        JsonElement questions = Json.get(paper, "QuestionList");
        if (questions != null) {
            for (JsonElement q : questions.getAsJsonArray()) {
                JsonElement options = Json.get(q.getAsJsonObject(), "OptionList");
                if (options != null) for (JsonElement o : options.getAsJsonArray()) o.getAsJsonObject().remove("Correct");
            }
        }
        return Json.envelope(req.store, Json.obj(req.store, "ExamDetails", paper));
    }

    /** A new answer paper is the signed-in user's, made now, with its marks. */
    static Object addExamAnswer(Backend.Request req) {
        JsonObject body = req.bodyObject();
        Backend.Store s = req.store;
        Json.put(body, "CreatedBy", VisitRoutes.ref(s, req.user()), s);
        Json.put(body, "CreatedAt", new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())), s);
        VisitRoutes.name(s, body, "Survey", "exam");
        VisitRoutes.name(s, body, "Employee", "user");
        mark(s, body);
        long id = s.add("examRespondent", body);
        return Json.envelope(s, Json.obj(s, "Id", id, "Value", true, "Success", true));
    }

    /** The answers of a paper replaced and marked again. */
    static Object editExamAnswer(Backend.Request req) {
        JsonObject body = req.bodyObject();
        JsonObject r = req.store.find("examRespondent", Json.getLong(body, "id", -1));
        if (r == null) throw new Backend.Status(404, Json.error("examRespondent not found"));
        Json.put(r, "QuestionList", Json.get(body, "QuestionList"), req.store);
        mark(req.store, r);
        return Json.envelope(req.store, Json.obj(req.store, "Id", Json.getLong(r, "id", 0), "Value", true, "Success", true));
    }

    /**
     * Marks a paper against its exam, question by question in order: a question's marks (Score) go to the answers of a question whose
     * selected option the exam marks Correct; the paper's AchievedScore and ExamScore are the sums.
     */
    static void mark(Backend.Store s, JsonObject paper) {
        JsonObject exam = s.find("exam", Json.getLong(paper, "Survey.Id", -1));
        JsonElement answered = Json.get(paper, "QuestionList");
        if (exam == null || answered == null || !answered.isJsonArray()) return;
        double achieved = 0;
        double total = 0;
        JsonElement asked = Json.get(exam, "QuestionList");
        for (int i = 0; i < answered.getAsJsonArray().size() && asked != null && i < asked.getAsJsonArray().size(); i++) {
            JsonElement q = answered.getAsJsonArray().get(i);
            JsonObject question = asked.getAsJsonArray().get(i).getAsJsonObject();
            if (Json.get(question, "Score") == null) continue;
            double score = Json.get(question, "Score").getAsDouble();
            total += score;
            Json.put(q.getAsJsonObject(), "Score", new JsonPrimitive(score), s);
            JsonElement answers = Json.get(q.getAsJsonObject(), "AnswerList");
            if (answers == null || !answers.isJsonArray()) continue;
            boolean right = false;
            for (JsonElement a : answers.getAsJsonArray()) {
                JsonElement selected = Json.get(a.getAsJsonObject(), "Selected");
                if (selected == null || !selected.getAsBoolean()) continue;
                for (JsonElement o : Json.get(question, "OptionList").getAsJsonArray()) {
                    JsonElement correct = Json.get(o.getAsJsonObject(), "Correct");
                    if (Json.getLong(o.getAsJsonObject(), "id", -1) == Json.getLong(a.getAsJsonObject(), "Option.Id", -2)
                            && correct != null && correct.getAsBoolean()) right = true;
                }
            }
            for (JsonElement a : answers.getAsJsonArray()) {
                Json.put(a.getAsJsonObject(), "AchievedScore", new JsonPrimitive(right ? score : 0), s);
            }
            if (right) achieved += score;
        }
        Json.put(paper, "AchievedScore", new JsonPrimitive(achieved), s);
        Json.put(paper, "ExamScore", new JsonPrimitive(total), s);
    }

    /** The signed-in user's answer papers, newest first. */
    static Object listExamAnswers(Backend.Request req) {
        JsonObject c = req.bodyObject();
        long me = Json.getLong(req.user(), "id", -1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : Crud.list(req.store, "examRespondent", c)) {
            if (Json.getLong(r, "CreatedBy.Id", -2) == me) out.add(r);
        }
        return Crud.page(req.store, out, c);
    }
}
