/*
 * Replacement server (not the real backend), part of AnpeiServer: the course, catalogue, comment,
 * payment, training-plan, video, exercise, study-record and company-seat endpoints, written from
 * the app's service interfaces and callers. Replies are shaped like the app's beans (JSON key =
 * field name).
 *
 * Tables seeded from data-courses.json: courses, courseContents (chapters), courseVideos (items;
 * fileType 0 video, its URL's duration=N the player's length; 1 PDF, its file served at the URL's
 * path; 2 Word), exercises (with their right answers), adverts, coursePackages,
 * comments, smallVideos. Kept in memory: userCourses (who holds which course until cutoffDate),
 * companyCourses (a company's bought seats), orders, watchRecords, userExercises, videoRecords,
 * logs, userPackages. Read from UserApi's tables: users, companies, courseDomains, courseSorts.
 * Seeded seats: company 1 bought 5 seats of course 3 until 2099-12-31, 4 free (李娜, user 2, holds one).
 *
 * Rules:
 * - A user holds a course while a userCourses row with a cutoffDate not before today exists. It
 *   comes from joinFreeCourse / joinCourse (only when coursePrice - coursePreferential <= 0), a
 *   paid order, a company seat assigned by the administrator, or a paid training-plan package.
 * - Orders: getCoursePayInfo / getUserCoursePackagePayInfo record an unpaid order of the session's
 *   user. It is paid by payCourseSuccess (orderId of that user's own order; what the app calls
 *   after Alipay answers 9000) or by Alipay's server notice /pre_pay/alipayNotify (out_trade_no,
 *   trade_status TRADE_SUCCESS, total_amount equal to the order's; the app never calls it, a test
 *   playing Alipay does). A paid course order of a company administrator (userType 0 with a
 *   company) adds buyNum seats to the company; anyone else's makes the buyer hold the course.
 *   A paid package makes the buyer hold each of its courses until the package's deadTime.
 * - asignCourse gives a seat to each listed user of the company who doesn't hold the course yet;
 *   with fewer free seats than that it assigns nobody and answers why.
 * - A video's state is 0 none, 1 watching, 2 watched, 3 exercises passed; it never goes down.
 *   "3" is taken only when the user's last submitted exercise score for the video is >= 60.
 *   A course is passed ("1" from countUserCourse, listed as finished) when each of its videos is
 *   at 3 (or at 2 when it has no exercises).
 */
package com.elralia.anpei.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class CourseApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ORDER_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private final AnpeiServer s;

    private CourseApi(AnpeiServer server) {
        this.s = server;
    }

    static void register(AnpeiServer server) {
        new CourseApi(server).routes();
    }

    private void routes() {
        // catalogue
        s.on("/pre_advert/getUserAdvert", this::getUserAdvert);
        s.on("/pre_course/getCourse", r -> AnpeiServer.ajax(true, page(courseRows(allCourses()), r)));
        s.on("/pre_course/getRecommendCourse", this::getRecommendCourse);
        s.on("/pre_course/getHotCourse", this::getHotCourse);
        s.on("/pre_course/getGoodCourse", this::getGoodCourse);
        s.on("/pre_course/getAllCourse", this::getAllCourse);
        s.on("/pre_course/getCourseBySortId", this::getCourseBySortId);
        s.on("/pre_course/searchCourse", this::searchCourse);
        s.on("/pre_course/getCourseDetail", this::getCourseDetail);
        s.on("/pre_course/getCourseVideos", this::getCourseVideos);
        s.on("/pre_course/videos", this::videos);
        s.on("/pre_videos/getSmallVideos", r -> AnpeiServer.ajax(true, AnpeiServer.array(s.table("smallVideos"))));
        // membership
        s.on("/pre_course/judgeUserCourse", this::judgeUserCourse);
        s.on("/pre_user/joinCourse", r -> {
            String refusal = joinFree(r);
            return AnpeiServer.ajax(refusal == null, refusal == null ? "参加成功" : refusal);
        });
        s.on("/pre_course/joinFreeCourse", r -> {
            String refusal = joinFree(r);
            return refusal == null ? AnpeiServer.dto(0, "加入成功", "加入成功") : AnpeiServer.dto(1, refusal, null);
        });
        s.on("/pre_user/countUserCourse", this::countUserCourse);
        // payment and training plan
        s.on("/pre_pay/getCoursePayInfo", this::getCoursePayInfo);
        s.on("/pre_pay/payCourseSuccess", this::payCourseSuccess);
        s.on("/pre_pay/alipayNotify", this::alipayNotify);
        s.on("/pre_course/getUserCoursePackage", this::getUserCoursePackage);
        s.on("/pre_pay/getUserCoursePackagePayInfo", this::getUserCoursePackagePayInfo);
        s.on("/pre_user/train_play", this::trainPlay);
        // comments
        s.on("/pre_course/getCourseComment", this::getCourseComment);
        s.on("/pre_user/getUserComment", this::getUserComment);
        s.on("/pre_course/sendComment", this::sendComment);
        // learning
        s.on("/pre_user/getUserVideos", this::getUserVideos);
        s.on("/pre_course/watchVideos", this::watchVideos);
        s.on("/pre_course/video/record", this::videoRecord);
        s.on("/pre_log/addLog", this::addLog);
        s.on("/pre_exercise/getExercise", this::getExercise);
        s.on("/pre_exercise/submitExercise", this::submitExercise);
        s.on("/pre_exercise/getUserExercise", this::getUserExercise);
        s.on("/pre_user/getUserCourse", r -> userCourses(r, 0));
        s.on("/pre_user/getStudyCourse", r -> userCourses(r, 1));
        s.on("/pre_user/getFinishCourse", r -> userCourses(r, 2));
        s.onPrefix("/doc/", this::document);
        // company seats
        s.on("/pre_user/getCompanyCourse", this::getCompanyCourse);
        s.on("/pre_user/asignCourse", this::asignCourse);
    }

    // ---- catalogue ----

    private Object getUserAdvert(AnpeiServer.Req r) {
        List<JsonObject> adverts = new ArrayList<>();
        for (JsonObject a : s.table("adverts")) {
            if (num(a, "isDelete", 0) == 0) adverts.add(a);
        }
        return AnpeiServer.dto(0, "请求成功", AnpeiServer.array(adverts));
    }

    private Object getRecommendCourse(AnpeiServer.Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : allCourses()) {
            if (num(c, "recommend", 0) == 1) found.add(c);
        }
        return AnpeiServer.ajax(true, page(courseRows(found), r));
    }

    private Object getHotCourse(AnpeiServer.Req r) {
        List<JsonObject> rows = courseRows(allCourses());
        rows.sort(Comparator.comparingInt((JsonObject c) -> -num(c, "learnCount", 0)));
        return AnpeiServer.ajax(true, page(rows, r));
    }

    private Object getGoodCourse(AnpeiServer.Req r) {
        List<JsonObject> rows = courseRows(allCourses());
        rows.sort(Comparator.comparingDouble((JsonObject c) -> -dbl(c, "commentRank"))
                .thenComparingInt(c -> -num(c, "commentCount", 0)));
        return AnpeiServer.ajax(true, page(rows, r));
    }

    private Object getAllCourse(AnpeiServer.Req r) {
        JsonObject company = s.find("companies", "companyId", r.intParam("companyId", 0));
        int ownDomain = company == null ? 0 : num(company, "domainId", 0);
        List<JsonObject> domains = new ArrayList<>(s.table("courseDomains"));
        domains.sort(Comparator.comparingInt((JsonObject d) -> num(d, "domainId", 0) == ownDomain ? 0 : 1)
                .thenComparingInt(d -> num(d, "domainId", 0)));
        JsonArray reply = new JsonArray();
        for (JsonObject d : domains) {
            if (num(d, "isDelete", 0) == 1) continue;
            List<JsonObject> sorts = sortsOf(num(d, "domainId", 0));
            // a domain row is tapped through its first sort, so only domains with sorts are listed
            if (sorts.isEmpty()) continue;
            JsonObject row = new JsonObject();
            row.addProperty("domainId", num(d, "domainId", 0));
            row.addProperty("domainName", str(d, "domainName"));
            row.addProperty("domainImage", str(d, "domainImage"));
            row.add("courseSorts", AnpeiServer.array(sorts));
            reply.add(row);
        }
        return AnpeiServer.ajax(true, reply);
    }

    private Object getCourseBySortId(AnpeiServer.Req r) {
        int domainId = r.intParam("domainId", 0);
        int sortId = r.intParam("courseSortId", 0);
        int type = r.intParam("type", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : allCourses()) {
            if (sortId > 0 ? num(c, "courseSortId", 0) != sortId : domainOf(c) != domainId) continue;
            boolean free = dbl(c, "coursePrice") == 0;
            if (type == 1 && !free || type == 2 && free) continue;
            found.add(c);
        }
        return AnpeiServer.ajax(true, page(courseRows(found), r));
    }

    private Object searchCourse(AnpeiServer.Req r) {
        String name = r.param("courseName") == null ? "" : r.param("courseName").trim().toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : allCourses()) {
            if (String.valueOf(str(c, "courseName")).toLowerCase().contains(name)) found.add(c);
        }
        return AnpeiServer.ajax(true, page(courseRows(found), r));
    }

    private Object getCourseDetail(AnpeiServer.Req r) {
        JsonObject course = course(r.intParam("courseId", 0));
        if (course == null) return AnpeiServer.ajax(false, new JsonArray());
        JsonArray reply = new JsonArray();
        reply.add(courseRow(course));
        return AnpeiServer.ajax(true, reply);
    }

    private Object getCourseVideos(AnpeiServer.Req r) {
        JsonArray reply = new JsonArray();
        for (JsonObject v : items(r.intParam("courseId", 0))) {
            reply.add(myVideo(v, "0", num(v, "duration", 0)));
        }
        return AnpeiServer.ajax(true, reply);
    }

    private Object videos(AnpeiServer.Req r) {
        int courseId = r.intParam("courseId", 0);
        if (course(courseId) == null) return AnpeiServer.dto(1, "课程不存在", new JsonArray());
        // watch state only for the session's own user; a guest gets the bare catalogue
        JsonObject user = me(r);
        JsonArray reply = new JsonArray();
        for (JsonObject content : s.findAll("courseContents", "courseId", courseId)) {
            JsonArray videos = new JsonArray();
            for (JsonObject v : items(courseId)) {
                if (num(v, "contentId", 0) != num(content, "contentId", 0)) continue;
                JsonObject watch = user == null ? null : watch(num(user, "userId", 0), num(v, "videoId", 0));
                JsonObject nv = new JsonObject();
                nv.addProperty("videoId", num(v, "videoId", 0));
                nv.addProperty("videoName", str(v, "videoName"));
                nv.addProperty("duration", num(v, "duration", 0));
                nv.addProperty("seeDuration", watch == null ? 0 : num(watch, "position", 0));
                nv.addProperty("status", watch == null ? 0 : num(watch, "status", 0));
                nv.addProperty("videoUrl", str(v, "videoUrl"));
                nv.addProperty("videoCoverImage", str(v, "videoCoverImage"));
                nv.addProperty("maxDuration", num(v, "maxDuration", 0));
                nv.addProperty("fileType", num(v, "fileType", 0));
                videos.add(nv);
            }
            JsonObject chapter = new JsonObject();
            chapter.addProperty("contentId", num(content, "contentId", 0));
            chapter.addProperty("contentName", str(content, "contentName"));
            chapter.add("videos", videos);
            reply.add(chapter);
        }
        return AnpeiServer.dto(0, "请求成功", reply);
    }

    // ---- membership ----

    private Object judgeUserCourse(AnpeiServer.Req r) {
        boolean holds = holds(r.intParam("userId", 0), r.intParam("courseId", 0));
        return AnpeiServer.ajax(holds, holds ? "已参加该课程" : "未参加该课程");
    }

    /** Joins a course that costs nothing; null when done, else the refusal. */
    private String joinFree(AnpeiServer.Req r) {
        JsonObject user = me(r);
        if (user == null) return "请先登录";
        JsonObject course = course(r.intParam("courseId", 0));
        if (course == null) return "课程不存在";
        if (unitPrice(course).signum() > 0) return "该课程需要购买";
        int userId = num(user, "userId", 0);
        if (!holds(userId, num(course, "courseId", 0))) {
            grant(user, course, today().plusDays(num(course, "courseStudyTime", 0)).toString(), 1, "free");
        }
        return null;
    }

    private Object countUserCourse(AnpeiServer.Req r) {
        JsonObject user = me(r);
        if (user == null) return AnpeiServer.ajax(false, "0");
        return AnpeiServer.ajax(true, passed(num(user, "userId", 0), r.intParam("courseId", 0)) ? "1" : "0");
    }

    // ---- payment and training plan ----

    private Object getCoursePayInfo(AnpeiServer.Req r) throws Exception {
        JsonObject user = me(r);
        if (user == null) return AnpeiServer.dto(1, "请先登录", null);
        JsonObject course = course(r.intParam("courseId", 0));
        if (course == null) return AnpeiServer.dto(1, "课程不存在", null);
        int buyNum = r.intParam("buyNum", 0);
        if (buyNum < 1) return AnpeiServer.dto(1, "购买数量不能等于0", null);
        BigDecimal amount = unitPrice(course).multiply(BigDecimal.valueOf(buyNum)).setScale(2, RoundingMode.HALF_UP);
        if (amount.signum() == 0) return AnpeiServer.dto(1, "该课程免费，请直接加入", null);
        if (!isCompanyAdmin(user) && holds(num(user, "userId", 0), num(course, "courseId", 0))) {
            return AnpeiServer.dto(1, "您已参加该课程", null);
        }
        JsonObject order = newOrder(user, "course", amount, r);
        order.addProperty("courseId", num(course, "courseId", 0));
        order.addProperty("buyNum", buyNum);
        return AnpeiServer.dto(0, "请求成功", payInfo(order, str(course, "courseName"), r));
    }

    private Object getUserCoursePackagePayInfo(AnpeiServer.Req r) throws Exception {
        JsonObject user = me(r);
        if (user == null) return AnpeiServer.dto(1, "请先登录", null);
        // the app sends the package id (fixed 3) as payType
        JsonObject pkg = s.find("coursePackages", "trainPlayId", r.intParam("payType", 0));
        if (pkg == null) pkg = packageFor(user);
        if (pkg == null) return AnpeiServer.dto(1, "暂无培训计划", null);
        BigDecimal amount = new BigDecimal(pkg.get("trainPlayPrice").getAsString()).setScale(2, RoundingMode.HALF_UP);
        JsonObject order = newOrder(user, "package", amount, r);
        order.addProperty("trainPlayId", num(pkg, "trainPlayId", 0));
        order.addProperty("buyNum", 1);
        order.addProperty("needReceipt", r.intParam("needReceipt", 0));
        return AnpeiServer.dto(0, "请求成功", payInfo(order, str(pkg, "trainPlayName"), r));
    }

    private JsonObject newOrder(JsonObject user, String type, BigDecimal amount, AnpeiServer.Req r) {
        JsonObject order = new JsonObject();
        int orderId = s.nextId("orders", "orderId");
        order.addProperty("orderId", orderId);
        order.addProperty("orderNo", LocalDateTime.now().format(ORDER_TIME) + String.format("%06d", orderId));
        order.addProperty("orderType", type);
        order.addProperty("userId", num(user, "userId", 0));
        order.addProperty("companyId", num(user, "companyId", 0));
        order.addProperty("payType", r.intParam("payType", 0));
        order.addProperty("amount", amount.toPlainString());
        order.addProperty("paid", false);
        order.addProperty("createTime", now());
        s.table("orders").add(order);
        return order;
    }

    /** PayInfo / UserCoursePackagePayBean: the order string handed to Alipay and the order id. */
    private JsonObject payInfo(JsonObject order, String subject, AnpeiServer.Req r) throws Exception {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", str(order, "orderNo"));
        biz.addProperty("total_amount", str(order, "amount"));
        biz.addProperty("subject", subject);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String host = r.header("Host") == null ? "127.0.0.1" : r.header("Host");
        // Unlike a real Alipay app-pay order string, which carries sign_type and sign fields over
        // these parameters, this string is sent unsigned.
        String orderInfo = "app_id=anpei&biz_content=" + URLEncoder.encode(biz.toString(), "UTF-8")
                + "&charset=utf-8&method=alipay.trade.app.pay&notify_url="
                + URLEncoder.encode("http://" + host + "/pre_pay/alipayNotify", "UTF-8")
                + "&timestamp=" + URLEncoder.encode(now(), "UTF-8") + "&version=1.0";
        JsonObject info = new JsonObject();
        info.addProperty("orderInfo", orderInfo);
        info.addProperty("orderId", num(order, "orderId", 0));
        return info;
    }

    private Object payCourseSuccess(AnpeiServer.Req r) {
        JsonObject user = s.userBySession(r.param("sessionId"));
        if (user == null) return AnpeiServer.dto(1, "请先登录", null);
        JsonObject order = s.find("orders", "orderId", r.intParam("orderId", -1));
        if (order == null || num(order, "userId", 0) != num(user, "userId", 0)) {
            return AnpeiServer.dto(1, "订单不存在", null);
        }
        pay(order);
        return AnpeiServer.dto(0, "支付成功", str(order, "orderNo"));
    }

    /** Alipay's server notice for an order it was paid for. */
    private Object alipayNotify(AnpeiServer.Req r) {
        // A real Alipay notice carries sign and sign_type fields that the receiver checks against
        // Alipay's public key; this handler ignores them and decides on out_trade_no, trade_status
        // and total_amount alone.
        JsonObject order = s.find("orders", "orderNo", r.param("out_trade_no"));
        String status = r.param("trade_status");
        if (order == null || !("TRADE_SUCCESS".equals(status) || "TRADE_FINISHED".equals(status))) return "failure";
        try {
            if (new BigDecimal(r.param("total_amount")).compareTo(new BigDecimal(str(order, "amount"))) != 0) return "failure";
        } catch (RuntimeException e) {
            return "failure";
        }
        pay(order);
        return "success";
    }

    /** Marks an order paid (once) and hands over what was bought. */
    private void pay(JsonObject order) {
        if (order.get("paid").getAsBoolean()) return;
        order.addProperty("paid", true);
        order.addProperty("payTime", now());
        JsonObject user = s.find("users", "userId", num(order, "userId", 0));
        if ("package".equals(str(order, "orderType"))) {
            JsonObject pkg = s.find("coursePackages", "trainPlayId", num(order, "trainPlayId", 0));
            long nowSec = System.currentTimeMillis() / 1000;
            JsonObject held = userPackage(num(order, "userId", 0), num(pkg, "trainPlayId", 0));
            if (held == null) {
                held = new JsonObject();
                held.addProperty("userId", num(order, "userId", 0));
                held.addProperty("trainPlayId", num(pkg, "trainPlayId", 0));
                held.addProperty("deadTime", nowSec);
                s.table("userPackages").add(held);
            }
            long deadTime = Math.max(nowSec, held.get("deadTime").getAsLong()) + num(pkg, "trainPlayDays", 365) * 86400L;
            held.addProperty("deadTime", deadTime);
            String cutoff = Instant.ofEpochSecond(deadTime).atZone(ZoneId.systemDefault()).toLocalDate().toString();
            for (JsonElement id : pkg.getAsJsonArray("courseIds")) {
                grant(user, course(id.getAsInt()), cutoff, 1, "package");
            }
            return;
        }
        JsonObject course = course(num(order, "courseId", 0));
        int buyNum = num(order, "buyNum", 1);
        String cutoff = today().plusDays(num(course, "courseStudyTime", 0)).toString();
        if (!isCompanyAdmin(user)) {
            grant(user, course, cutoff, buyNum, "buy");
            return;
        }
        JsonObject seats = companySeats(num(user, "companyId", 0), num(course, "courseId", 0));
        if (seats == null) {
            seats = userCourse(course);
            seats.addProperty("userCourseId", s.nextId("companyCourses", "userCourseId"));
            seats.addProperty("userId", num(user, "userId", 0));
            seats.addProperty("companyId", num(user, "companyId", 0));
            seats.addProperty("buyNum", 0);
            seats.addProperty("restNum", 0);
            seats.addProperty("cutoffDate", cutoff);
            s.table("companyCourses").add(seats);
        }
        seats.addProperty("buyNum", num(seats, "buyNum", 0) + buyNum);
        seats.addProperty("restNum", num(seats, "restNum", 0) + buyNum);
        seats.addProperty("buyTime", now());
        if (cutoff.compareTo(str(seats, "cutoffDate")) > 0) seats.addProperty("cutoffDate", cutoff);
    }

    private Object getUserCoursePackage(AnpeiServer.Req r) {
        JsonObject user = me(r);
        if (user == null) return AnpeiServer.dto(1, "请先登录", null);
        JsonObject pkg = packageFor(user);
        if (pkg == null) return AnpeiServer.dto(1, "暂无培训计划", null);
        JsonObject held = userPackage(num(user, "userId", 0), num(pkg, "trainPlayId", 0));
        JsonObject plan = new JsonObject();
        plan.addProperty("trainPlayId", num(pkg, "trainPlayId", 0));
        plan.addProperty("trainPlayName", str(pkg, "trainPlayName"));
        plan.addProperty("trainPlayCover", str(pkg, "trainPlayCover"));
        plan.add("trainPlayExplain", pkg.get("trainPlayExplain"));
        plan.add("trainPlayPrice", pkg.get("trainPlayPrice"));
        plan.add("coursePeriod", pkg.get("coursePeriod"));
        plan.addProperty("courseSummary", str(pkg, "courseSummary"));
        plan.addProperty("userId", num(user, "userId", 0));
        plan.add("userType", user.get("userType"));
        plan.add("trainType", user.get("trainType"));
        plan.add("deadTime", held == null ? null : held.get("deadTime"));
        return AnpeiServer.dto(0, "请求成功", plan);
    }

    private Object trainPlay(AnpeiServer.Req r) {
        JsonObject user = me(r);
        if (user == null) return AnpeiServer.dto(1, "请先登录", null);
        JsonObject pkg = packageFor(user);
        if (pkg == null) return AnpeiServer.dto(1, "暂无培训计划", null);
        int userId = num(user, "userId", 0);
        JsonObject held = userPackage(userId, num(pkg, "trainPlayId", 0));
        boolean valid = held != null && held.get("deadTime").getAsLong() >= System.currentTimeMillis() / 1000;
        JsonArray courses = new JsonArray();
        if (valid) {
            for (JsonElement id : pkg.getAsJsonArray("courseIds")) {
                JsonObject course = course(id.getAsInt());
                JsonObject row = new JsonObject();
                row.addProperty("courseId", num(course, "courseId", 0));
                row.addProperty("courseName", str(course, "courseName"));
                row.addProperty("courseCover", str(course, "courseCoverImage"));
                row.addProperty("studyCount", studyCount(userId, num(course, "courseId", 0)));
                row.addProperty("videosCount", videoCount(num(course, "courseId", 0)));
                courses.add(row);
            }
        }
        JsonObject play = new JsonObject();
        play.addProperty("trainPlayName", str(pkg, "trainPlayName"));
        play.addProperty("trainPlayPrice", (int) dbl(pkg, "trainPlayPrice"));
        play.addProperty("status", valid ? 0 : 1);
        play.add("userStudyingCourse", courses);
        return AnpeiServer.dto(0, "请求成功", play);
    }

    // ---- comments ----

    private Object getCourseComment(AnpeiServer.Req r) {
        List<JsonObject> comments = s.findAll("comments", "courseId", r.intParam("courseId", 0));
        comments.sort(Comparator.comparingInt((JsonObject c) -> -num(c, "commentId", 0)));
        return AnpeiServer.ajax(true, page(comments, r));
    }

    private Object getUserComment(AnpeiServer.Req r) {
        JsonObject user = me(r);
        if (user == null) return AnpeiServer.ajax(false, new JsonArray());
        return AnpeiServer.ajax(true, AnpeiServer.array(userComments(num(user, "userId", 0), r.intParam("courseId", 0))));
    }

    private Object sendComment(AnpeiServer.Req r) {
        JsonObject user = s.find("users", "userId", r.intParam("userId", -1));
        JsonObject course = course(r.intParam("courseId", 0));
        if (user == null || course == null) return AnpeiServer.ajax(false, new JsonArray());
        int userId = num(user, "userId", 0);
        int courseId = num(course, "courseId", 0);
        if (!holds(userId, courseId)) return AnpeiServer.ajax(false, new JsonArray());
        List<JsonObject> earlier = userComments(userId, courseId);
        if (!earlier.isEmpty()) return AnpeiServer.ajax(false, AnpeiServer.array(earlier));
        double rank;
        try {
            rank = Double.parseDouble(r.param("commentRank"));
        } catch (RuntimeException e) {
            rank = 0;
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", s.nextId("comments", "commentId"));
        comment.addProperty("courseId", courseId);
        comment.addProperty("userId", userId);
        comment.addProperty("userName", str(user, "userName") != null ? str(user, "userName") : str(user, "userPhone"));
        comment.addProperty("userHeadImage", str(user, "userHeadImage"));
        comment.addProperty("commentContent", r.param("commentContent"));
        comment.addProperty("commentRank", rank);
        comment.addProperty("commentTime", r.param("commentTime"));
        s.table("comments").add(comment);
        JsonArray reply = new JsonArray();
        reply.add(comment);
        return AnpeiServer.ajax(true, reply);
    }

    private List<JsonObject> userComments(int userId, int courseId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : s.findAll("comments", "courseId", courseId)) {
            if (num(c, "userId", 0) == userId) found.add(c);
        }
        return found;
    }

    // ---- learning ----

    private Object getUserVideos(AnpeiServer.Req r) {
        JsonObject user = me(r);
        if (user == null) return AnpeiServer.ajax(false, new JsonArray());
        JsonArray reply = new JsonArray();
        for (JsonObject v : items(r.intParam("courseId", 0))) {
            JsonObject watch = watch(num(user, "userId", 0), num(v, "videoId", 0));
            // duration here is where the user stopped: the app resumes from it
            reply.add(myVideo(v, watch == null ? "0" : String.valueOf(num(watch, "status", 0)),
                    watch == null ? 0 : num(watch, "position", 0)));
        }
        return AnpeiServer.ajax(true, reply);
    }

    private Object watchVideos(AnpeiServer.Req r) {
        JsonObject user = s.find("users", "userId", r.intParam("userId", -1));
        JsonObject video = s.find("courseVideos", "videoId", r.intParam("videosId", -1));
        if (user == null || video == null) return AnpeiServer.ajax(false, "视频不存在");
        int userId = num(user, "userId", 0);
        int videoId = num(video, "videoId", 0);
        if (!holds(userId, num(video, "courseId", 0))) return AnpeiServer.ajax(false, "请先参加该课程");
        int isSee = r.intParam("isSee", -1);
        if (isSee < 0 || isSee > 3) return AnpeiServer.ajax(false, "观看状态错误");
        if (isSee == 3 && exerciseScore(userId, videoId) < 60) return AnpeiServer.ajax(false, "练习未通过");
        JsonObject watch = watch(userId, videoId);
        if (watch == null) {
            watch = new JsonObject();
            watch.addProperty("userId", userId);
            watch.addProperty("videoId", videoId);
            watch.addProperty("courseId", num(video, "courseId", 0));
            watch.addProperty("status", 0);
            watch.addProperty("position", 0);
            s.table("watchRecords").add(watch);
        }
        watch.addProperty("status", Math.max(num(watch, "status", 0), isSee));
        int duration = r.intParam("duration", -1);
        if (duration >= 0) watch.addProperty("position", duration);
        watch.addProperty("updateTime", now());
        return AnpeiServer.ajax(true, String.valueOf(num(watch, "status", 0)));
    }

    private Object videoRecord(AnpeiServer.Req r) {
        JsonObject user = me(r);
        if (user == null) return AnpeiServer.dto(1, "请先登录", null);
        JsonObject video = s.find("courseVideos", "videoId", r.intParam("videoId", -1));
        if (video == null) return AnpeiServer.dto(1, "视频不存在", null);
        JsonObject record = new JsonObject();
        record.addProperty("videoRecordId", s.nextId("videoRecords", "videoRecordId"));
        record.addProperty("userId", num(user, "userId", 0));
        record.addProperty("videoId", num(video, "videoId", 0));
        record.addProperty("courseId", num(video, "courseId", 0));
        record.addProperty("duration", r.intParam("duration", 0));
        record.addProperty("address", r.param("address"));
        record.addProperty("recordTime", now());
        s.table("videoRecords").add(record);
        return AnpeiServer.dto(0, "记录成功", record);
    }

    private Object addLog(AnpeiServer.Req r) {
        JsonObject log = new JsonObject();
        log.addProperty("logId", s.nextId("logs", "logId"));
        for (String key : new String[]{"logIp", "loginDate", "phoneModel", "systemVersion", "softVersion", "uuidString"}) {
            log.addProperty(key, r.param(key));
        }
        s.table("logs").add(log);
        return AnpeiServer.ajax(true, "记录成功");
    }

    private Object getExercise(AnpeiServer.Req r) {
        if (s.userBySession(r.param("sessionId")) == null) return AnpeiServer.ajax(false, new JsonArray());
        // the right answers stay in: the app marks each answer itself (ExerciseFragment)
        return AnpeiServer.ajax(true, AnpeiServer.array(s.findAll("exercises", "videosId", r.intParam("videosId", -1))));
    }

    private Object submitExercise(AnpeiServer.Req r) {
        JsonObject user = me(r);
        if (user == null) return AnpeiServer.ajax(false, "请先登录");
        int userId = num(user, "userId", 0);
        int videoId = r.intParam("videosId", -1);
        List<JsonObject> exercises = s.findAll("exercises", "videosId", videoId);
        if (exercises.isEmpty()) return AnpeiServer.ajax(false, "暂时没有题目");
        // {"exerciseJson":[{exerciseId, exerciseSelectId "3,7", ...}]}; what the app marked itself is not taken
        JsonElement sent = JsonParser.parseString(r.param("exerciseJson") == null ? "[]" : r.param("exerciseJson"));
        JsonArray answers = sent.isJsonArray() ? sent.getAsJsonArray() : sent.getAsJsonObject().getAsJsonArray("exerciseJson");
        s.table("userExercises").removeIf(ue -> num(ue, "userId", 0) == userId && num(ue, "videosId", 0) == videoId);
        int total = 0;
        for (JsonObject exercise : exercises) {
            String picked = "";
            for (JsonElement a : answers) {
                JsonObject answer = a.getAsJsonObject();
                if (num(answer, "exerciseId", 0) == num(exercise, "exerciseId", 0)) {
                    picked = str(answer, "exerciseSelectId") == null ? "" : str(answer, "exerciseSelectId");
                }
            }
            Set<String> chosen = new LinkedHashSet<>();
            for (String id : picked.split(",")) {
                if (!id.trim().isEmpty()) chosen.add(id.trim());
            }
            Set<String> right = new LinkedHashSet<>();
            Set<String> valid = new LinkedHashSet<>();
            JsonArray selects = exercise.getAsJsonArray("selects").deepCopy();
            for (JsonElement e : selects) {
                JsonObject select = e.getAsJsonObject();
                String id = String.valueOf(num(select, "selectId", 0));
                valid.add(id);
                if (num(select, "isSelectCorrect", 0) == 1) right.add(id);
                select.addProperty("userSelector", chosen.contains(id));
            }
            chosen.retainAll(valid);
            boolean correct = !chosen.isEmpty() && chosen.equals(right);
            int score = correct ? num(exercise, "exerciseScores", 0) : 0;
            total += score;
            JsonObject ue = new JsonObject();
            ue.addProperty("userExerciseId", s.nextId("userExercises", "userExerciseId"));
            ue.addProperty("userId", userId);
            ue.addProperty("videosId", videoId);
            ue.addProperty("exerciseId", num(exercise, "exerciseId", 0));
            ue.addProperty("exerciseScores", num(exercise, "exerciseScores", 0));
            ue.addProperty("exerciseType", num(exercise, "exerciseType", 0));
            ue.addProperty("exerciseContent", str(exercise, "exerciseContent"));
            ue.addProperty("isCorrect", correct ? 1 : 2);
            ue.add("selects", selects);
            ue.addProperty("exerciseSelectId", String.join(",", chosen));
            ue.addProperty("userExerciseSort", score);
            ue.addProperty("submitTime", now());
            s.table("userExercises").add(ue);
        }
        return AnpeiServer.ajax(true, String.valueOf(total));
    }

    private Object getUserExercise(AnpeiServer.Req r) {
        JsonObject user = me(r);
        if (user == null) return AnpeiServer.ajax(false, new JsonArray());
        return AnpeiServer.ajax(true, AnpeiServer.array(userExercises(num(user, "userId", 0), r.intParam("videosId", -1))));
    }

    /**
     * A PDF item's file at its URL's path (the app fetches http://cdn.example/doc/... from this host): a
     * small PDF of two pages naming the item. Other paths, and Word items, are not stored.
     */
    private Object document(AnpeiServer.Req r) {
        for (JsonObject v : s.findAll("courseVideos", "fileType", 1)) {
            if (str(v, "videoUrl").endsWith(r.path)) return pdf("Course document " + num(v, "videoId", 0), 2);
        }
        r.status = 404;
        return "no document " + r.path;
    }

    private static byte[] pdf(String title, int pages) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) kids.append(4 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages; i++) {
            String text = "BT /F1 24 Tf 72 720 Td (" + title + " - page " + (i + 1) + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    /** which 0: every course held, 1: not yet passed and not expired, 2: passed. */
    private Object userCourses(AnpeiServer.Req r, int which) {
        JsonObject user = me(r);
        if (user == null) return AnpeiServer.ajax(false, new JsonArray());
        int userId = num(user, "userId", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject uc : s.findAll("userCourses", "userId", userId)) {
            int courseId = num(uc, "courseId", 0);
            if (which == 1 && (passed(userId, courseId) || !holds(userId, courseId))) continue;
            if (which == 2 && !passed(userId, courseId)) continue;
            JsonObject row = uc.deepCopy();
            row.addProperty("videosCount", videoCount(courseId));
            row.addProperty("studyCount", studyCount(userId, courseId));
            found.add(row);
        }
        found.sort(Comparator.comparingInt((JsonObject uc) -> -num(uc, "userCourseId", 0)));
        return AnpeiServer.ajax(true, page(found, r));
    }

    // ---- company seats ----

    private Object getCompanyCourse(AnpeiServer.Req r) {
        JsonObject user = s.userBySession(r.param("sessionId"));
        int companyId = r.intParam("companyId", 0);
        if (user == null || !isCompanyAdmin(user) || num(user, "companyId", 0) != companyId) {
            return AnpeiServer.ajax(false, new JsonArray());
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject seats : s.findAll("companyCourses", "companyId", companyId)) {
            JsonObject row = seats.deepCopy();
            row.addProperty("videosCount", videoCount(num(seats, "courseId", 0)));
            found.add(row);
        }
        return AnpeiServer.ajax(true, page(found, r));
    }

    private Object asignCourse(AnpeiServer.Req r) {
        JsonObject admin = s.userBySession(r.param("sessionId"));
        int companyId = r.intParam("companyId", 0);
        if (admin == null || !isCompanyAdmin(admin) || num(admin, "companyId", 0) != companyId) {
            return AnpeiServer.ajax(false, "无权分配课程");
        }
        int courseId = r.intParam("courseId", 0);
        JsonObject seats = companySeats(companyId, courseId);
        if (seats == null) return AnpeiServer.ajax(false, "企业未购买该课程");
        if (str(seats, "cutoffDate").compareTo(today().toString()) < 0) return AnpeiServer.ajax(false, "课程已过期");
        List<Integer> userIds = userIds(r.param("userJson"));
        if (userIds.isEmpty()) return AnpeiServer.ajax(false, "请选择用户");
        List<JsonObject> toAssign = new ArrayList<>();
        for (int userId : userIds) {
            JsonObject user = s.find("users", "userId", userId);
            if (user == null || num(user, "companyId", 0) != companyId) return AnpeiServer.ajax(false, "用户不属于本企业");
            if (!holds(userId, courseId) && !toAssign.contains(user)) toAssign.add(user);
        }
        int rest = num(seats, "restNum", 0);
        if (toAssign.size() > rest) return AnpeiServer.ajax(false, "剩余数量不足，还剩" + rest + "个");
        for (JsonObject user : toAssign) {
            grant(user, course(courseId), str(seats, "cutoffDate"), 1, "assign");
        }
        seats.addProperty("restNum", rest - toAssign.size());
        return AnpeiServer.ajax(true, "分配成功");
    }

    /** userJson: a JSON list of user ids or of users ({"userId":..}), possibly inside an object, or "1,2,3". */
    private static List<Integer> userIds(String userJson) {
        List<Integer> ids = new ArrayList<>();
        if (userJson == null || userJson.trim().isEmpty()) return ids;
        JsonElement json;
        try {
            json = JsonParser.parseString(userJson);
        } catch (RuntimeException e) {
            json = null;
        }
        if (json == null || json.isJsonPrimitive() && !json.getAsJsonPrimitive().isNumber()) {
            for (String id : userJson.split(",")) {
                if (id.trim().matches("\\d+")) ids.add(Integer.parseInt(id.trim()));
            }
            return ids;
        }
        collectIds(json, ids);
        return ids;
    }

    private static void collectIds(JsonElement json, List<Integer> ids) {
        if (json.isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray()) collectIds(e, ids);
        } else if (json.isJsonObject()) {
            JsonObject o = json.getAsJsonObject();
            if (o.has("userId")) {
                ids.add(o.get("userId").getAsInt());
            } else {
                for (String key : o.keySet()) {
                    if (o.get(key).isJsonArray()) collectIds(o.get(key), ids);
                }
            }
        } else if (json.isJsonPrimitive()) {
            ids.add(json.getAsInt());
        }
    }

    // ---- state ----

    private List<JsonObject> allCourses() {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : s.table("courses")) {
            if (num(c, "isDelete", 0) == 0) found.add(c);
        }
        found.sort(Comparator.comparingInt(c -> num(c, "courseId", 0)));
        return found;
    }

    private JsonObject course(int courseId) {
        return s.find("courses", "courseId", courseId);
    }

    /** A course as the app's Course bean, with its counts worked out from the state. */
    private JsonObject courseRow(JsonObject course) {
        JsonObject row = course.deepCopy();
        int courseId = num(course, "courseId", 0);
        Set<Integer> learners = new LinkedHashSet<>();
        for (JsonObject uc : s.findAll("userCourses", "courseId", courseId)) learners.add(num(uc, "userId", 0));
        List<JsonObject> comments = s.findAll("comments", "courseId", courseId);
        double sum = 0;
        for (JsonObject c : comments) sum += dbl(c, "commentRank");
        row.addProperty("learnCount", learners.size());
        row.addProperty("commentCount", comments.size());
        row.addProperty("commentRank", comments.isEmpty() ? 0 : Math.round(sum / comments.size() * 10) / 10.0);
        row.addProperty("videosCount", videoCount(courseId));
        JsonObject sort = s.find("courseSorts", "courseSortId", num(course, "courseSortId", 0));
        if (sort != null) row.addProperty("courseSortName", str(sort, "courseSortName"));
        return row;
    }

    private List<JsonObject> courseRows(List<JsonObject> courses) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : courses) rows.add(courseRow(c));
        return rows;
    }

    private List<JsonObject> sortsOf(int domainId) {
        List<JsonObject> sorts = new ArrayList<>();
        for (JsonObject sort : s.findAll("courseSorts", "domainId", domainId)) {
            if (num(sort, "isDelete", 0) == 0) sorts.add(sort);
        }
        sorts.sort(Comparator.comparingInt((JsonObject o) -> num(o, "courseSortPriority", 0))
                .thenComparingInt(o -> num(o, "courseSortId", 0)));
        return sorts;
    }

    private int domainOf(JsonObject course) {
        JsonObject sort = s.find("courseSorts", "courseSortId", num(course, "courseSortId", 0));
        return sort == null ? 0 : num(sort, "domainId", 0);
    }

    /** The course's catalogue items (videos and documents) in order. */
    private List<JsonObject> items(int courseId) {
        List<JsonObject> items = s.findAll("courseVideos", "courseId", courseId);
        items.sort(Comparator.comparingInt((JsonObject v) -> num(v, "contentId", 0))
                .thenComparingInt(v -> num(v, "videoOrder", 0)));
        return items;
    }

    private int videoCount(int courseId) {
        int n = 0;
        for (JsonObject v : items(courseId)) {
            if (num(v, "fileType", 0) == 0) n++;
        }
        return n;
    }

    /** A catalogue item as the app's MyVideo bean. */
    private JsonObject myVideo(JsonObject v, String isSee, int duration) {
        JsonObject content = s.find("courseContents", "contentId", num(v, "contentId", 0));
        JsonObject mv = new JsonObject();
        mv.addProperty("videosId", num(v, "videoId", 0));
        mv.addProperty("contentsId", num(v, "contentId", 0));
        mv.addProperty("contentsName", content == null ? "" : str(content, "contentName"));
        mv.addProperty("videosName", str(v, "videoName"));
        mv.addProperty("videosUrl", str(v, "videoUrl"));
        mv.addProperty("videosCoverImage", str(v, "videoCoverImage"));
        mv.addProperty("videosOrder", num(v, "videoOrder", 0));
        mv.addProperty("videosPassSort", 0);
        mv.addProperty("videosStatus", 1);
        mv.addProperty("isDelete", 0);
        mv.addProperty("fileType", num(v, "fileType", 0));
        mv.addProperty("maxDuration", num(v, "maxDuration", 0));
        mv.addProperty("isSee", isSee);
        mv.addProperty("duration", duration);
        return mv;
    }

    private JsonObject holding(int userId, int courseId) {
        for (JsonObject uc : s.findAll("userCourses", "userId", userId)) {
            if (num(uc, "courseId", 0) == courseId) return uc;
        }
        return null;
    }

    private boolean holds(int userId, int courseId) {
        JsonObject uc = holding(userId, courseId);
        return uc != null && str(uc, "cutoffDate").compareTo(today().toString()) >= 0;
    }

    /**
     * Makes the user hold the course until cutoff. A holding still running only gets the later
     * cutoff; an expired one starts again.
     */
    private void grant(JsonObject user, JsonObject course, String cutoff, int buyNum, String source) {
        int userId = num(user, "userId", 0);
        int courseId = num(course, "courseId", 0);
        JsonObject uc = holding(userId, courseId);
        if (uc == null) {
            uc = userCourse(course);
            uc.addProperty("userCourseId", s.nextId("userCourses", "userCourseId"));
            uc.addProperty("userId", userId);
            uc.addProperty("companyId", num(user, "companyId", 0));
            s.table("userCourses").add(uc);
        } else if (holds(userId, courseId)) {
            if (cutoff.compareTo(str(uc, "cutoffDate")) > 0) uc.addProperty("cutoffDate", cutoff);
            return;
        }
        uc.addProperty("cutoffDate", cutoff);
        uc.addProperty("buyNum", buyNum);
        uc.addProperty("restNum", 0);
        uc.addProperty("buyTime", now());
        uc.addProperty("source", source);
    }

    /** The course part of a UserCourse row. */
    private JsonObject userCourse(JsonObject course) {
        JsonObject uc = new JsonObject();
        uc.addProperty("courseId", num(course, "courseId", 0));
        uc.addProperty("courseName", str(course, "courseName"));
        uc.addProperty("courseCoverImage", str(course, "courseCoverImage"));
        uc.add("coursePrice", course.get("coursePrice"));
        uc.addProperty("buyTime", now());
        uc.addProperty("videosCount", videoCount(num(course, "courseId", 0)));
        uc.addProperty("studyCount", 0);
        return uc;
    }

    private JsonObject companySeats(int companyId, int courseId) {
        for (JsonObject seats : s.findAll("companyCourses", "companyId", companyId)) {
            if (num(seats, "courseId", 0) == courseId) return seats;
        }
        return null;
    }

    private JsonObject watch(int userId, int videoId) {
        for (JsonObject w : s.findAll("watchRecords", "userId", userId)) {
            if (num(w, "videoId", 0) == videoId) return w;
        }
        return null;
    }

    private int studyCount(int userId, int courseId) {
        int n = 0;
        for (JsonObject v : items(courseId)) {
            JsonObject w = watch(userId, num(v, "videoId", 0));
            if (num(v, "fileType", 0) == 0 && w != null && num(w, "status", 0) >= 2) n++;
        }
        return n;
    }

    private boolean passed(int userId, int courseId) {
        if (holding(userId, courseId) == null || videoCount(courseId) == 0) return false;
        for (JsonObject v : items(courseId)) {
            if (num(v, "fileType", 0) != 0) continue;
            int videoId = num(v, "videoId", 0);
            JsonObject w = watch(userId, videoId);
            int needed = s.findAll("exercises", "videosId", videoId).isEmpty() ? 2 : 3;
            if (w == null || num(w, "status", 0) < needed) return false;
        }
        return true;
    }

    private List<JsonObject> userExercises(int userId, int videoId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject ue : s.findAll("userExercises", "userId", userId)) {
            if (num(ue, "videosId", 0) == videoId) found.add(ue);
        }
        return found;
    }

    private int exerciseScore(int userId, int videoId) {
        int total = 0;
        for (JsonObject ue : userExercises(userId, videoId)) total += num(ue, "userExerciseSort", 0);
        return total;
    }

    private JsonObject packageFor(JsonObject user) {
        for (JsonObject pkg : s.table("coursePackages")) {
            if (fits(pkg, user, "userType") && fits(pkg, user, "trainType")) return pkg;
        }
        return null;
    }

    private static boolean fits(JsonObject pkg, JsonObject user, String key) {
        JsonElement want = pkg.get(key);
        return want == null || want.isJsonNull() || want.getAsInt() == num(user, key, -1);
    }

    private JsonObject userPackage(int userId, int trainPlayId) {
        for (JsonObject held : s.findAll("userPackages", "userId", userId)) {
            if (num(held, "trainPlayId", 0) == trainPlayId) return held;
        }
        return null;
    }

    /** A company administrator: userType 0 (企业负责人) with a company. */
    private static boolean isCompanyAdmin(JsonObject user) {
        return user != null && num(user, "companyId", 0) != 0 && num(user, "userType", -1) == 0;
    }

    /** The session's user, when it is the user named by the userId parameter. */
    private JsonObject me(AnpeiServer.Req r) {
        JsonObject user = s.userBySession(r.param("sessionId"));
        return user != null && num(user, "userId", 0) == r.intParam("userId", -1) ? user : null;
    }

    /** Price to pay for one: coursePrice - coursePreferential, not below 0. */
    private static BigDecimal unitPrice(JsonObject course) {
        BigDecimal price = new BigDecimal(course.get("coursePrice").getAsString())
                .subtract(new BigDecimal(course.get("coursePreferential").getAsString()));
        return price.signum() < 0 ? BigDecimal.ZERO : price;
    }

    /** The start / length window of a list (all of it when length is not given). */
    private static JsonArray page(List<JsonObject> rows, AnpeiServer.Req r) {
        int start = Math.max(0, r.intParam("start", 0));
        int length = r.intParam("length", Integer.MAX_VALUE);
        JsonArray a = new JsonArray();
        for (int i = start; i < rows.size() && i - start < length; i++) a.add(rows.get(i));
        return a;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static LocalDate today() {
        return LocalDate.now();
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    static int num(JsonObject o, String key, int def) {
        JsonElement v = o.get(key);
        if (v == null || v.isJsonNull()) return def;
        try {
            return v.getAsInt();
        } catch (RuntimeException e) {
            return def;
        }
    }

    static double dbl(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsDouble();
    }
}
