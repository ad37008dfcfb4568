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
 * Part of the backend stand-in (see Backend): the endpoints of area L (surveys, exams, training, notices, notifications) that are more than
 * storing, listing, editing and approving records (those Crud does for every collection).
 */
final class RoutesL {
    private RoutesL() {}

    private static final String[][] RESPONDENTS = {{"CustomerRequired", "Chemist", "chemist"},
            {"SiteRequired", "Site", "site"}, {"DoctorRequired", "Doctor", "doctor"}, {"EmployeeRequired", "Employee", "user"}};

    static void register(Backend b) {
        b.route("POST", "pharmaws", "surveyRespondent/add", RoutesL::addSurveyAnswer);
        b.route("POST", "pharmaws", "surveyRespondent/list", RoutesL::listSurveyAnswers);
        b.route("GET", "pharmaws", "surveyRespondent/{}", req -> RoutesF.details(req, "surveyRespondent", "SurveyRespondent"));
        b.route("POST", "pharmaws", "surveyRespondent/approve", RoutesL::approveSurveyAnswer);
    }

    /** A survey answer is the signed-in user's, made now, editable until approved, with the names of its survey and respondent. */
    static Object addSurveyAnswer(Backend.Request req) {
        JsonObject body = req.bodyObject();
        Backend.Store s = req.store;
        Json.put(body, "CreatedBy", RoutesF.ref(s, RoutesF.user(req)), s);
        Json.put(body, "CreatedAt", new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())), s);
        Json.put(body, "CanEdit", new JsonPrimitive(true), s);
        RoutesF.name(s, body, "Survey", "survey");
        for (String[] r : RESPONDENTS) RoutesF.name(s, body, r[1], r[2]);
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
        long me = Json.getLong(RoutesF.user(req), "id", -1);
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
}
