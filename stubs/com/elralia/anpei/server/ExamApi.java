/*
 * Replacement server (not the real backend): the exam, practice paper, question, result, retake and certificate
 * endpoints, and the exam-service host's paper detail (/app/user_exam/detail).
 *
 * Tables (seeded from data-exams.json; rows are Gson JsonObjects keyed by the app's bean field names):
 * - exams: examId, examName, examType (0 exam 考试, 1 practice paper 练习), examTimeAll (minutes), examPassScore,
 *   startTime (ms; the paper opens then), needRecognize, needPhoto, isDelete.
 * - questions: questionId, examId, questionSort (1..n in the paper), questionType (0 判断, 1 单选, 2 多选),
 *   questionScore, questionContent, questionAnalysis.
 * - questionItems: answerId (unique over all papers), questionId, answerContent, isRight (1 a right option, 0 not).
 * - userExams: a user's hold on a paper: userId, examId, examStatus (0 not started, 1 started, 2 finished),
 *   startTime (ms, set by joinExam4App), finishTime (ms), totalScore (set when finished).
 * - userAnswers: userId, examId, questionId, answerIds ("12,15"; no row = not answered).
 * - certificates: certificateId, userId, examId, certificateName, certificateImageUrl, createTime (ms). Passing an
 *   exam (examType 0; a practice paper gives none) issues one; its image is served at /certificates/<id>.png.
 *
 * Seed: paper 1 "2024年度安全生产知识考试" (exam, 5 questions of 20 points, pass 60, 30 minutes; the exam path asks for
 * the ID check first), paper 2 "危险化学品安全练习" (practice, 4 questions of 25, pass 60, 20 minutes), both held by
 * users 1 (13800000001 张伟), 2 (13800000002 李娜) and 4 (13900000004 王强, ID not verified: joining paper 1 is refused
 * until /pre_user/idnumber succeeds); paper 3 "2023年度企业主要负责人安全考试" (exam, 4 questions of 25), finished by
 * user 1 with 75 points (passed), who holds certificate 1 for it.
 *
 * userExamList4App keys: type = the kind of paper (0 exams, anything else practice papers, as ExamActivity's
 * examType), examType = the tab (0 可进行: not started or started; 1 已结束: finished). Rows come newest startTime
 * first (the user's own start once started, else the paper's opening), then higher examId first; lastId (the examId
 * of the last row already shown; 0 or absent: from the top) with lastTime (that row's startTime) asks for the rows
 * after it, length (0 or absent: all) caps the page.
 *
 * Time: a started paper whose examTimeAll has run out is finished and scored by the next call that touches it.
 * After the finish the question calls still answer (the review: items carry isAnswer 1/0, questionStatus 1 shows
 * the analysis, the list's resultStatus is 1 right / 2 wrong / null unanswered; while answering it is 0 answered /
 * null unanswered); submitAnswer4App, remainQuestionNoAnswer4App, finishExam4App and joinExam4App answer 60001.
 * A question counts when the chosen options are exactly its right ones.
 */
package com.elralia.anpei.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import static com.elralia.anpei.server.AnpeiServer.dto;

/** Endpoints of the replacement server (see AnpeiServer). */
class ExamApi {

    private static final int NOT_STARTED = 0;
    private static final int STARTED = 1;
    private static final int FINISHED = 2;
    /** The app's code for "the exam is over" (QuestionPresenterImpl → examFinished). */
    private static final int EXAM_OVER = 60001;
    /** The app's code for "this paper cannot be retaken" (ExamResultsActivity). */
    private static final int NO_RETAKE = 6003;

    private final AnpeiServer server;

    private ExamApi(AnpeiServer server) {
        this.server = server;
    }

    static void register(AnpeiServer server) {
        ExamApi api = new ExamApi(server);
        server.on("/pre_exam/userExamList4App", api::userExamList);
        server.on("/app/user_exam/detail", api::detail);
        server.on("/pre_exam/joinExam4App", api::joinExam);
        server.on("/pre_exam/examQuestionList4App", api::questionList);
        server.on("/pre_exam/examQuestionListByUserId4App", api::questionList);
        server.on("/pre_exam/questionDetail4App", api::questionDetail);
        server.on("/pre_exam/nextOfSort4App", req -> api.ofSort(req, true));
        server.on("/pre_exam/preOfSort4App", req -> api.ofSort(req, false));
        server.on("/pre_exam/submitAnswer4App", api::submitAnswer);
        server.on("/pre_exam/remainQuestionNoAnswer4App", api::remainQuestionNoAnswer);
        server.on("/pre_exam/finishExam4App", api::finishExam);
        server.on("/pre_exam/examResult4App", api::examResult);
        server.on("/pre_exam/restartTestExam4App", api::restartTestExam);
        server.on("/pre_train_info/listCerts", api::listCerts);
        server.onPrefix("/certificates/", api::certificateImage);
    }

    /** The session's user, the paper named by examId and the user's hold on it; refusal is set when one is missing. */
    private static class Seat {
        JsonObject user;
        JsonObject exam;
        JsonObject held;
        Object refusal;

        int status() {
            return num(held, "examStatus");
        }
    }

    private Seat seat(AnpeiServer.Req req) {
        Seat seat = new Seat();
        seat.user = sessionUser(req);
        if (seat.user == null) {
            seat.refusal = dto(1, "登录已失效，请重新登录", null);
            return seat;
        }
        int examId = req.intParam("examId", -1);
        seat.exam = server.find("exams", "examId", examId);
        seat.held = held(seat.user, examId);
        if (seat.exam == null || isDeleted(seat.exam) || seat.held == null) {
            seat.refusal = dto(1, "试卷不存在", null);
            return seat;
        }
        expire(seat);
        return seat;
    }

    /** A seat whose paper has been started (or finished), else the refusal. */
    private Seat started(AnpeiServer.Req req) {
        Seat seat = seat(req);
        if (seat.refusal == null && seat.status() == NOT_STARTED) seat.refusal = dto(1, "请先开始考试", null);
        return seat;
    }

    private JsonObject held(JsonObject user, int examId) {
        for (JsonObject row : server.findAll("userExams", "userId", num(user, "userId"))) {
            if (num(row, "examId") == examId) return row;
        }
        return null;
    }

    /** Finishes a started paper whose time has run out. */
    private void expire(Seat seat) {
        if (seat.status() != STARTED) return;
        long end = lnum(seat.held, "startTime") + num(seat.exam, "examTimeAll") * 60000L;
        if (System.currentTimeMillis() > end) finish(seat, end);
    }

    /** Scores the paper from the stored answers and issues a certificate for a passed exam. */
    private void finish(Seat seat, long when) {
        int total = 0;
        for (JsonObject question : questions(seat.exam)) {
            Set<Integer> chosen = chosen(seat, question);
            if (!chosen.isEmpty() && chosen.equals(rightIds(question))) total += num(question, "questionScore");
        }
        seat.held.addProperty("examStatus", FINISHED);
        seat.held.addProperty("finishTime", when);
        seat.held.addProperty("totalScore", total);
        if (num(seat.exam, "examType") == 0 && total >= num(seat.exam, "examPassScore")) {
            for (JsonObject cert : server.findAll("certificates", "userId", num(seat.user, "userId"))) {
                if (num(cert, "examId") == num(seat.exam, "examId")) return;
            }
            int id = server.nextId("certificates", "certificateId");
            JsonObject cert = new JsonObject();
            cert.addProperty("certificateId", id);
            cert.add("userId", seat.user.get("userId"));
            cert.add("examId", seat.exam.get("examId"));
            cert.add("certificateName", seat.exam.get("examName"));
            cert.addProperty("certificateImageUrl", "{server}/certificates/" + id + ".png");
            cert.addProperty("createTime", when);
            server.table("certificates").add(cert);
        }
    }

    // ---- lists and papers ----

    private Object userExamList(AnpeiServer.Req req) {
        JsonObject user = sessionUser(req);
        if (user == null) return dto(1, "登录已失效，请重新登录", null);
        boolean exams = req.intParam("type", 0) == 0;
        boolean finished = req.intParam("examType", 0) == 1;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject held : server.findAll("userExams", "userId", num(user, "userId"))) {
            Seat seat = new Seat();
            seat.user = user;
            seat.held = held;
            seat.exam = server.find("exams", "examId", num(held, "examId"));
            if (seat.exam == null || isDeleted(seat.exam) || (num(seat.exam, "examType") == 0) != exams) continue;
            expire(seat);
            if ((seat.status() == FINISHED) != finished) continue;
            JsonObject row = new JsonObject();
            row.add("examId", seat.exam.get("examId"));
            row.add("examName", seat.exam.get("examName"));
            row.addProperty("startTime", seat.status() == NOT_STARTED
                    ? lnum(seat.exam, "startTime") : lnum(held, "startTime"));
            row.add("examTimeAll", seat.exam.get("examTimeAll"));
            row.add("examType", seat.exam.get("examType"));
            row.add("needRecognize", seat.exam.get("needRecognize"));
            row.add("needPhoto", seat.exam.get("needPhoto"));
            rows.add(row);
        }
        Comparator<JsonObject> newest = Comparator.comparingLong((JsonObject r) -> lnum(r, "startTime"))
                .thenComparingInt(r -> num(r, "examId")).reversed();
        rows.sort(newest);
        int lastId = req.intParam("lastId", 0);
        if (lastId > 0) {
            long lastTime = -1;
            String time = req.param("lastTime");
            if (time != null && time.matches("\\d+")) lastTime = Long.parseLong(time);
            for (JsonObject row : rows) {
                if (lastTime < 0 && num(row, "examId") == lastId) lastTime = lnum(row, "startTime");
            }
            JsonObject last = new JsonObject();
            last.addProperty("examId", lastId);
            last.addProperty("startTime", lastTime);
            rows.removeIf(row -> newest.compare(row, last) <= 0);
        }
        int length = req.intParam("length", 0);
        if (length > 0 && rows.size() > length) rows = new ArrayList<>(rows.subList(0, length));
        return dto(0, "请求成功", AnpeiServer.array(rows));
    }

    /** The exam service's paper detail for the page before an exam (HintBeforeExamActivity). */
    private Object detail(AnpeiServer.Req req) {
        Seat seat = seat(req);
        if (seat.refusal != null) return seat.refusal;
        List<JsonObject> questions = questions(seat.exam);
        int full = 0;
        for (JsonObject question : questions) full += num(question, "questionScore");
        JsonObject detail = new JsonObject();
        detail.add("examName", seat.exam.get("examName"));
        detail.addProperty("examTypeDes", num(seat.exam, "examType") == 0 ? "正式考试" : "模拟练习");
        detail.addProperty("timeLimitDes", num(seat.exam, "examTimeAll") + "分钟");
        detail.addProperty("questionNumber", questions.size());
        detail.addProperty("passScoreDes", "满分" + full + "分，" + num(seat.exam, "examPassScore") + "分及格");
        detail.add("examType", seat.exam.get("examType"));
        return dto(0, "请求成功!", detail);
    }

    private Object joinExam(AnpeiServer.Req req) {
        Seat seat = seat(req);
        if (seat.refusal != null) return seat.refusal;
        if (seat.status() == FINISHED) return dto(EXAM_OVER, "考试已结束", null);
        if (lnum(seat.exam, "startTime") > System.currentTimeMillis()) return dto(1, "考试尚未开始", null);
        JsonElement idChecked = seat.user.get("idNumberType");
        if (num(seat.exam, "examType") == 0 && (idChecked == null || idChecked.isJsonNull() || idChecked.getAsInt() != 0)) {
            return dto(1, "请先完成身份核查", null);
        }
        if (seat.status() == NOT_STARTED) {
            seat.held.addProperty("examStatus", STARTED);
            seat.held.addProperty("startTime", System.currentTimeMillis());
        }
        return dto(0, "请求成功", null);
    }

    // ---- questions ----

    private Object questionList(AnpeiServer.Req req) {
        Seat seat = started(req);
        if (seat.refusal != null) return seat.refusal;
        JsonArray list = new JsonArray();
        for (JsonObject question : questions(seat.exam)) {
            Set<Integer> chosen = chosen(seat, question);
            JsonObject row = new JsonObject();
            row.add("questionId", question.get("questionId"));
            if (chosen.isEmpty()) {
                row.add("resultStatus", JsonNull.INSTANCE);
            } else if (seat.status() == FINISHED) {
                row.addProperty("resultStatus", chosen.equals(rightIds(question)) ? 1 : 2);
            } else {
                row.addProperty("resultStatus", 0);
            }
            list.add(row);
        }
        return dto(0, "请求成功", list);
    }

    private Object questionDetail(AnpeiServer.Req req) {
        Seat seat = started(req);
        if (seat.refusal != null) return seat.refusal;
        List<JsonObject> questions = questions(seat.exam);
        int questionId = req.intParam("questionId", -1);
        for (JsonObject question : questions) {
            if (num(question, "questionId") == questionId) return dto(0, "请求成功", detail(seat, questions, question));
        }
        return dto(1, "题目不存在", null);
    }

    /** The question after (next) or before the one whose questionSort is sortId; "" the first one. */
    private Object ofSort(AnpeiServer.Req req, boolean next) {
        Seat seat = started(req);
        if (seat.refusal != null) return seat.refusal;
        List<JsonObject> questions = questions(seat.exam);
        if (questions.isEmpty()) return dto(1, "题目不存在", null);
        String sortId = req.param("sortId") == null ? "" : req.param("sortId").trim();
        JsonObject found = questions.get(0);
        if (!sortId.isEmpty()) {
            if (!sortId.matches("-?\\d+")) return dto(1, "题目不存在", null);
            int sort = Integer.parseInt(sortId);
            if (next) {
                found = questions.get(questions.size() - 1);
                for (int i = questions.size() - 1; i >= 0; i--) {
                    if (num(questions.get(i), "questionSort") > sort) found = questions.get(i);
                }
            } else {
                for (JsonObject question : questions) {
                    if (num(question, "questionSort") < sort) found = question;
                }
            }
        }
        return dto(0, "请求成功", detail(seat, questions, found));
    }

    /** A QuestionDetailBean: isLast 0 first, 2 last, 1 between; the right options and analysis once finished. */
    private JsonObject detail(Seat seat, List<JsonObject> questions, JsonObject question) {
        boolean finished = seat.status() == FINISHED;
        int index = questions.indexOf(question);
        Set<Integer> chosen = chosen(seat, question);
        JsonObject detail = new JsonObject();
        detail.add("questionId", question.get("questionId"));
        detail.add("questionSort", question.get("questionSort"));
        detail.addProperty("isLast", index == questions.size() - 1 ? 2 : index == 0 ? 0 : 1);
        detail.addProperty("questionNumber", "第" + (index + 1) + "题/共" + questions.size() + "题");
        detail.add("questionType", question.get("questionType"));
        detail.add("questionContent", question.get("questionContent"));
        detail.addProperty("questionStatus", finished ? 1 : 0);
        detail.add("questionAnalysis", finished ? question.get("questionAnalysis") : JsonNull.INSTANCE);
        JsonArray items = new JsonArray();
        for (JsonObject item : items(question)) {
            JsonObject o = new JsonObject();
            o.add("answerId", item.get("answerId"));
            o.add("answerContent", item.get("answerContent"));
            o.add("isAnswer", finished ? item.get("isRight") : JsonNull.INSTANCE);
            if (chosen.contains(num(item, "answerId"))) {
                o.addProperty("selectStatus", 2);
            } else {
                o.add("selectStatus", JsonNull.INSTANCE);
            }
            items.add(o);
        }
        detail.add("items", items);
        return detail;
    }

    // ---- answering ----

    private Object submitAnswer(AnpeiServer.Req req) {
        Seat seat = started(req);
        if (seat.refusal != null) return seat.refusal;
        if (seat.status() == FINISHED) return dto(EXAM_OVER, "考试已结束", null);
        JsonObject question = null;
        for (JsonObject q : questions(seat.exam)) {
            if (num(q, "questionId") == req.intParam("questionId", -1)) question = q;
        }
        if (question == null) return dto(1, "题目不存在", null);
        Set<Integer> options = new TreeSet<>();
        for (JsonObject item : items(question)) options.add(num(item, "answerId"));
        Set<Integer> chosen = new TreeSet<>();
        String answerIds = req.param("answerIds") == null ? "" : req.param("answerIds");
        for (String id : answerIds.split(",")) {
            if (id.trim().isEmpty()) continue;
            if (!id.trim().matches("\\d+") || !options.contains(Integer.parseInt(id.trim()))) {
                return dto(1, "答案不存在", null);
            }
            chosen.add(Integer.parseInt(id.trim()));
        }
        if (chosen.size() > 1 && num(question, "questionType") != 2) return dto(1, "该题只能选择一个答案", null);
        JsonObject answer = answer(seat, question);
        if (chosen.isEmpty()) {
            if (answer != null) server.table("userAnswers").remove(answer);
        } else {
            if (answer == null) {
                answer = new JsonObject();
                answer.add("userId", seat.user.get("userId"));
                answer.add("examId", seat.exam.get("examId"));
                answer.add("questionId", question.get("questionId"));
                server.table("userAnswers").add(answer);
            }
            StringBuilder text = new StringBuilder();
            for (int id : chosen) text.append(text.length() == 0 ? "" : ",").append(id);
            answer.addProperty("answerIds", text.toString());
        }
        return dto(0, "提交成功", null);
    }

    private Object remainQuestionNoAnswer(AnpeiServer.Req req) {
        Seat seat = started(req);
        if (seat.refusal != null) return seat.refusal;
        if (seat.status() == FINISHED) return dto(EXAM_OVER, "考试已结束", null);
        int remain = 0;
        for (JsonObject question : questions(seat.exam)) {
            if (chosen(seat, question).isEmpty()) remain++;
        }
        return dto(0, "请求成功", remain);
    }

    private Object finishExam(AnpeiServer.Req req) {
        Seat seat = started(req);
        if (seat.refusal != null) return seat.refusal;
        if (seat.status() == FINISHED) return dto(EXAM_OVER, "考试已结束", null);
        finish(seat, System.currentTimeMillis());
        return dto(0, "交卷成功", null);
    }

    private Object examResult(AnpeiServer.Req req) {
        Seat seat = seat(req);
        if (seat.refusal != null) return seat.refusal;
        if (seat.status() != FINISHED) return dto(1, "考试尚未结束", null);
        JsonObject result = new JsonObject();
        result.add("examId", seat.exam.get("examId"));
        result.add("examName", seat.exam.get("examName"));
        result.addProperty("startTime", lnum(seat.held, "startTime"));
        result.add("examTimeAll", seat.exam.get("examTimeAll"));
        result.add("totalScore", seat.held.get("totalScore"));
        result.add("examPassScore", seat.exam.get("examPassScore"));
        return dto(0, "请求成功", result);
    }

    /** Practice papers only: clears the answers, and the paper is open again. */
    private Object restartTestExam(AnpeiServer.Req req) {
        Seat seat = seat(req);
        if (seat.refusal != null) return seat.refusal;
        if (num(seat.exam, "examType") == 0) return dto(NO_RETAKE, "该试卷无法重考", null);
        for (JsonObject question : questions(seat.exam)) {
            JsonObject answer = answer(seat, question);
            if (answer != null) server.table("userAnswers").remove(answer);
        }
        seat.held.addProperty("examStatus", NOT_STARTED);
        seat.held.add("startTime", JsonNull.INSTANCE);
        seat.held.add("finishTime", JsonNull.INSTANCE);
        seat.held.add("totalScore", JsonNull.INSTANCE);
        return dto(0, "操作成功", null);
    }

    // ---- certificates ----

    private Object listCerts(AnpeiServer.Req req) {
        JsonObject user = sessionUser(req);
        if (user == null) return dto(1, "登录已失效，请重新登录", null);
        List<JsonObject> certs = server.findAll("certificates", "userId", num(user, "userId"));
        certs.sort(Comparator.comparingLong((JsonObject c) -> lnum(c, "createTime"))
                .thenComparingInt(c -> num(c, "certificateId")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject cert : certs) {
            JsonObject o = new JsonObject();
            o.add("certificateImageUrl", cert.get("certificateImageUrl"));
            list.add(o);
        }
        return dto(0, "请求成功", list);
    }

    /** GET /certificates/<id>.png: the certificate's picture (a bordered sheet). */
    private Object certificateImage(AnpeiServer.Req req) throws Exception {
        String name = req.path.substring("/certificates/".length());
        JsonObject cert = name.matches("\\d+\\.png")
                ? server.find("certificates", "certificateId", name.substring(0, name.length() - 4)) : null;
        if (cert == null) {
            req.status = 404;
            return "no certificate " + name;
        }
        int width = 600;
        int height = 420;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int edge = Math.min(Math.min(x, width - 1 - x), Math.min(y, height - 1 - y));
                boolean border = (edge >= 12 && edge < 20) || (edge >= 26 && edge < 29);
                image.setRGB(x, y, border ? 0xB22222 : 0xFFF8E7);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- helpers ----

    /** The user whose token is the request's session id (query, form or header), matching userId when sent. */
    private JsonObject sessionUser(AnpeiServer.Req req) {
        String session = req.param("sessionId") != null ? req.param("sessionId") : req.header("sessionId");
        if (session == null || session.isEmpty()) return null;
        JsonObject user = server.userBySession(session);
        if (user == null || isDeleted(user)) return null;
        int userId = req.intParam("userId", -1);
        if (userId >= 0 && userId != num(user, "userId")) return null;
        return user;
    }

    /** The paper's questions in questionSort order. */
    private List<JsonObject> questions(JsonObject exam) {
        List<JsonObject> questions = server.findAll("questions", "examId", num(exam, "examId"));
        questions.sort(Comparator.comparingInt(q -> num(q, "questionSort")));
        return questions;
    }

    private List<JsonObject> items(JsonObject question) {
        List<JsonObject> items = server.findAll("questionItems", "questionId", num(question, "questionId"));
        items.sort(Comparator.comparingInt(i -> num(i, "answerId")));
        return items;
    }

    private Set<Integer> rightIds(JsonObject question) {
        Set<Integer> right = new TreeSet<>();
        for (JsonObject item : items(question)) {
            if (num(item, "isRight") == 1) right.add(num(item, "answerId"));
        }
        return right;
    }

    private JsonObject answer(Seat seat, JsonObject question) {
        for (JsonObject answer : server.findAll("userAnswers", "userId", num(seat.user, "userId"))) {
            if (num(answer, "examId") == num(seat.exam, "examId")
                    && num(answer, "questionId") == num(question, "questionId")) {
                return answer;
            }
        }
        return null;
    }

    /** The user's chosen answer ids for the question (empty: not answered). */
    private Set<Integer> chosen(Seat seat, JsonObject question) {
        Set<Integer> chosen = new TreeSet<>();
        JsonObject answer = answer(seat, question);
        if (answer == null) return chosen;
        for (String id : answer.get("answerIds").getAsString().split(",")) {
            if (!id.trim().isEmpty()) chosen.add(Integer.parseInt(id.trim()));
        }
        return chosen;
    }

    private static boolean isDeleted(JsonObject row) {
        return num(row, "isDelete") == 1;
    }

    /** An int value, 0 when absent or null. */
    private static int num(JsonObject row, String key) {
        JsonElement v = row.get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    /** A long value, 0 when absent or null. */
    private static long lnum(JsonObject row, String key) {
        JsonElement v = row.get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsLong();
    }
}
