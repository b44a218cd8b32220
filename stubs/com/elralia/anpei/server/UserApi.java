/*
 * Replacement server (not the real backend): the user, account, company, address and misc endpoints.
 *
 * Tables (seeded from data-users.json; rows are Gson JsonObjects keyed by the app's bean field names):
 * - users: userId int, userPhone, userPass (plain text), userName, userToken (the session id: absent until the
 *   user's first login, which issues it; later logins keep it), companyId int or null (null: no company yet,
 *   the app then asks to complete the profile), companyName, userType (0 企业负责人 = the company's
 *   administrator, 1 安全生产管理人员, 2 其他; null until the profile is completed), isType int (stored and
 *   echoed; the app's Java never reads it), trainType (1 初训, 2 复训, 3 其他; non-null whenever userType is),
 *   userSex, userAge, userHeadImage ("" = none), idCardNumber, idNumberType (0 = ID number verified, 1 = not
 *   yet; /pre_user/check answers it), personDuties, proTitles, education, payType, inviteCode, isDelete,
 *   userCreateTime, userLoginTime, deviceId, deviceName.
 * - companies: companyId int, companyName, licenseNumber, licenseUrl, companyPhone, provinceId, cityId,
 *   districtId, streetId, detailedAddress, domainId, courseSortId, companySizeId, isDelete.
 * - provinces {provinceId, provinceName}, cities {cityId, cityName, provinceId}, districts {districtId,
 *   districtName, cityId}, streets {streetId, streetName, districtId}.
 * - courseDomains {domainId 1..3, domainName, domainImage, isDelete} and courseSorts {courseSortId 1..7,
 *   courseSortName, courseSortImage, domainId, courseSortType, courseSortPriority, isDelete}: the catalogue's
 *   domains (领域) and sorts (行业).
 * - companySizes {companySizeId, companySizeClass, companySizeExplain}.
 * - smallVideos {smallVideosId, headVideosUrl, footVideosUrl, isDelete, recordUploadSpace}: the intro/outro
 *   videos and the progress report interval in seconds, sent in every login reply (UserInfo.smallVideoData).
 * - userCells {userType, cellId, cellImage, cellTitle, cellJumpNum, isDelete, cellSortNum}: the "me" menu per
 *   userType; only userType 0 (the administrator) gets 3 我的课程 and 4 用户管理.
 * - examinees {userId, examId, examineesPhoto, createTime}: the photos sent by /app/user_exam/examinees.
 * - verifyCodes {phone, reqType, code}: the codes sent (the SMS), one per phone and request type until used.
 *
 * Seeded users (password 123456 for all):
 * - 13800000001 张伟, company 1 安平示范化工有限公司, userType 0: the company's administrator, ID verified.
 * - 13800000002 李娜, company 1, userType 1, trainType 2, ID verified.
 * - 13800000003, no company (a freshly registered account: login leads to completing the profile).
 * - 13900000004 王强, company 2 安平建筑工程有限公司, userType 1, ID not yet verified (the exam asks for it).
 * Company 3 杭州安运物流有限公司 has no users.
 *
 * Verification codes (the SMS) and a new company user's initial password (the last 6 digits of the phone)
 * are printed to System.out. ResponseDTO failures answer opResult 1 with a Chinese opResultDes, except the
 * codes the app knows (10001 / 20008 / 21001 for /pre_user/idnumber).
 *
 * Other hosts served here: OSS path-style uploads PUT /<bucket>/<key>, read back by GET /<bucket>/<key> and
 * by GET /<key> (the public URLs http://cdn.example/<key>, http://images.example/<key> and
 * http://bucket.oss.example/<key> with the host replaced by this server); the business-licence and ID-card OCR
 * at /ocr/businessLicense and /ocr/idCard (a photo is never recognised); the IP lookup /cityjson; the Weex
 * prestrain bundle /views/troubleInvestigation.js.
 */
package com.elralia.anpei.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.elralia.anpei.server.AnpeiServer.ajax;
import static com.elralia.anpei.server.AnpeiServer.array;
import static com.elralia.anpei.server.AnpeiServer.dto;

/** Endpoints of the replacement server (see AnpeiServer). */
class UserApi {

    /** The keys of the app's UserInfo (the login4App reply), besides smallVideoData and cellData. */
    private static final String[] USER_INFO_KEYS = {"userId", "userName", "userPhone", "userHeadImage", "isType",
            "userType", "trainType", "companyId", "companyName", "userSex", "userAge", "payType", "userToken"};
    /** The keys of the app's User sent for a user list (no password, no session). */
    private static final String[] USER_KEYS = {"userId", "userName", "userPhone", "userHeadImage", "userSex",
            "userAge", "isType", "userType", "trainType", "companyId", "companyName", "isDelete", "userCreateTime"};

    private final AnpeiServer server;
    private final SecureRandom random = new SecureRandom();
    /** The object store's contents by key. */
    private final Map<String, byte[]> objects = new HashMap<>();

    private UserApi(AnpeiServer server) {
        this.server = server;
    }

    static void register(AnpeiServer server) {
        UserApi api = new UserApi(server);
        // account
        server.on("/pre_user/login4App", api::login4App);
        server.on("/pre_user/loginCheck4App", api::loginCheck4App);
        server.on("/pre_message/requestVerifyCode", api::requestVerifyCode);
        server.on("/pre_message/sendSms", api::sendSms);
        server.on("/pre_message/checkVerifyCode", api::checkVerifyCode);
        server.on("/pre_user/userRegister", api::userRegister);
        server.on("/pre_user/forgetPassword", api::forgetPassword);
        server.on("/pre_user/resetPwd", api::resetPwd);
        server.on("/pre_user/updateUserInfo", api::updateUserInfo);
        server.on("/pre_user/setDeviceId", api::setDeviceId);
        server.on("/pre_user/getUserCell", api::getUserCell);
        server.on("/pre_user/check", api::check);
        server.on("/pre_user/idnumber", api::idnumber);
        server.on("/app/user/header", api::header);
        server.on("/app/user_exam/examinees", api::examinees);
        server.on("/pre_user/completeUserInfo", api::completeUserInfo);
        // company users
        server.on("/pre_user/getCompanyUser", api::getCompanyUser);
        server.on("/pre_user/createUser", api::createUser);
        // companies and their choices
        server.on("/pre_company/queryCompany4Select", api::queryCompany4Select);
        server.on("/pre_company/companyRegister", api::companyRegister);
        server.on("/pre_company/getCompanyClassSize", req -> ajax(true, array(server.table("companySizes"))));
        server.on("/pre_company/getProvinceApp", req -> ajax(true,
                api.named("provinces", "provinceName", null, 0, req)));
        server.on("/pre_company/getCity", req -> ajax(true,
                api.named("cities", "cityName", "provinceId", req.intParam("provinceId", -1), req)));
        server.on("/pre_company/getDistrict", req -> ajax(true,
                api.named("districts", "districtName", "cityId", req.intParam("cityId", -1), req)));
        server.on("/pre_company/getStreet", req -> ajax(true,
                api.named("streets", "streetName", "districtId", req.intParam("districtId", -1), req)));
        server.on("/pre_course/getCourseDomain", req -> ajax(true, array(live(server.table("courseDomains")))));
        server.on("/pre_course/getCourseSort", api::getCourseSort);
        // other hosts
        server.on("/ocr/businessLicense", api::ocr);
        server.on("/ocr/idCard", api::ocr);
        server.on("/cityjson", api::cityjson);
        server.on("/views/troubleInvestigation.js", api::troubleInvestigation);
        server.onOther(api::objectStore);
    }

    // ---- account ----

    private Object login4App(AnpeiServer.Req req) {
        String phone = req.param("loginName");
        JsonObject user = phone == null ? null : server.find("users", "userPhone", phone);
        if (user == null || isDeleted(user)) {
            return dto(1, "该手机号尚未注册", null);
        }
        if (!text(user, "userPass").equals(req.param("loginPwd"))) {
            return dto(1, "密码错误", null);
        }
        login(user);
        if (req.param("token") != null) user.addProperty("deviceId", req.param("token"));
        if (req.param("deviceName") != null) user.addProperty("deviceName", req.param("deviceName"));
        return dto(0, "登录成功", userInfo(user));
    }

    private Object loginCheck4App(AnpeiServer.Req req) {
        String phone = req.param("userPhone");
        JsonObject user = phone == null ? null : server.find("users", "userPhone", phone);
        if (user == null || isDeleted(user) || !text(user, "userPass").equals(req.param("userPwd"))) {
            return ajax(false, null);
        }
        login(user);
        JsonObject reply = copy(user, USER_KEYS);
        reply.add("userToken", user.get("userToken"));
        reply.add("userLoginTime", user.get("userLoginTime"));
        return ajax(true, reply);
    }

    /**
     * Logs the user in: the first login issues the session token, later ones keep it (the app logs in from two
     * fragments at once after completing the profile, and either reply may be the one it stores).
     */
    private void login(JsonObject user) {
        if (text(user, "userToken").isEmpty()) {
            user.addProperty("userToken", UUID.randomUUID().toString().replace("-", ""));
        }
        user.addProperty("userLoginTime", now());
    }

    private JsonObject userInfo(JsonObject user) {
        JsonObject info = copy(user, USER_INFO_KEYS);
        info.add("smallVideoData", array(live(server.table("smallVideos"))));
        JsonArray cells = new JsonArray();
        for (JsonObject cell : cells(user.has("userType") && !user.get("userType").isJsonNull()
                ? user.get("userType").getAsInt() : 2)) {
            JsonObject c = new JsonObject();
            c.add("cellId", cell.get("cellId"));
            c.add("cellImage", cell.get("cellImage"));
            c.add("cellTitle", cell.get("cellTitle"));
            c.add("cellJumpNum", cell.get("cellJumpNum"));
            cells.add(c);
        }
        info.add("cellData", cells);
        return info;
    }

    private Object requestVerifyCode(AnpeiServer.Req req) {
        String phone = req.param("phoneNumber");
        String refused = codeRefused(phone, req.param("reqType"));
        if (refused != null) return dto(1, refused, null);
        newCode(phone, req.param("reqType"), String.format("%06d", random.nextInt(1000000)));
        return dto(0, "验证码发送成功", null);
    }

    /** The older form: the client chose the code itself, the server only sends it. */
    private Object sendSms(AnpeiServer.Req req) {
        String phone = req.param("phoneNumber");
        String code = req.param("verificationCode");
        String refused = codeRefused(phone, req.param("reqType"));
        if (refused == null && (code == null || code.trim().isEmpty())) refused = "验证码不能为空";
        if (refused != null) return ajax(false, refused);
        newCode(phone, req.param("reqType"), code.trim());
        return ajax(true, "验证码发送成功");
    }

    /** Why a code can't be sent for this phone and request type (0 register, 1 forget, 2 login), or null. */
    private String codeRefused(String phone, String reqType) {
        if (!isPhone(phone)) return "请输入正确的手机号码";
        JsonObject user = server.find("users", "userPhone", phone);
        boolean registered = user != null && !isDeleted(user);
        if ("0".equals(reqType)) return registered ? "该手机号已注册" : null;
        if ("1".equals(reqType) || "2".equals(reqType)) return registered ? null : "该手机号尚未注册";
        return "请求类型错误";
    }

    private void newCode(String phone, String reqType, String code) {
        JsonObject row = codeRow(phone, reqType);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("phone", phone);
            row.addProperty("reqType", reqType);
            server.table("verifyCodes").add(row);
        }
        row.addProperty("code", code);
        System.out.println("verify code for " + phone + ": " + code);
    }

    private Object checkVerifyCode(AnpeiServer.Req req) {
        String refused = wrongCode(req.param("phoneNumber"), req.param("reqType"), req.param("verifyCode"));
        if (refused != null) return dto(1, refused, null);
        return dto(0, "验证成功", null);
    }

    /** Why the code is not the one sent to this phone for this request type, or null when it is. */
    private String wrongCode(String phone, String reqType, String code) {
        JsonObject sent = codeRow(phone, reqType);
        if (sent == null) return "请先获取验证码";
        if (!text(sent, "code").equals(code)) return "验证码错误";
        return null;
    }

    /** The code row sent to this phone for this request type, or null. */
    private JsonObject codeRow(String phone, String reqType) {
        for (JsonObject row : server.table("verifyCodes")) {
            if (text(row, "phone").equals(phone) && text(row, "reqType").equals(reqType)) return row;
        }
        return null;
    }

    private Object userRegister(AnpeiServer.Req req) {
        String phone = req.param("phoneNumber");
        String password = req.param("password");
        if (!isPhone(phone)) return dto(1, "请输入正确的手机号码", null);
        if (server.find("users", "userPhone", phone) != null) return dto(1, "该手机号已注册", null);
        if (password == null || password.isEmpty()) return dto(1, "请输入密码", null);
        String refused = wrongCode(phone, "0", req.param("verifyCode"));
        if (refused != null) return dto(1, refused, null);
        server.table("verifyCodes").remove(codeRow(phone, "0"));
        JsonObject user = newUser(phone, password, null, null, null, null);
        String invite = req.param("inviteCode");
        user.addProperty("inviteCode", invite == null || invite.isEmpty() ? null : invite);
        return dto(0, "注册成功", String.valueOf(user.get("userId").getAsInt()));
    }

    private JsonObject newUser(String phone, String password, String name, JsonObject company, Integer userType,
                               Integer trainType) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", server.nextId("users", "userId"));
        user.addProperty("userPhone", phone);
        user.addProperty("userPass", password);
        user.addProperty("userName", name);
        user.add("companyId", company == null ? JsonNull.INSTANCE : company.get("companyId"));
        user.add("companyName", company == null ? JsonNull.INSTANCE : company.get("companyName"));
        user.addProperty("userType", userType);
        user.addProperty("isType", 0);
        user.addProperty("trainType", trainType);
        user.add("userSex", JsonNull.INSTANCE);
        user.add("userAge", JsonNull.INSTANCE);
        user.addProperty("userHeadImage", "");
        user.add("idCardNumber", JsonNull.INSTANCE);
        user.addProperty("idNumberType", 1);
        user.add("payType", JsonNull.INSTANCE);
        user.addProperty("isDelete", 0);
        user.addProperty("userCreateTime", now());
        server.table("users").add(user);
        return user;
    }

    private Object forgetPassword(AnpeiServer.Req req) {
        String phone = req.param("userPhone");
        String password = req.param("newPass");
        JsonObject user = phone == null ? null : server.find("users", "userPhone", phone);
        if (user == null || isDeleted(user)) return dto(1, "该手机号尚未注册", null);
        if (password == null || password.isEmpty()) return dto(1, "请输入新密码", null);
        String refused = wrongCode(phone, "1", req.param("verifyCode"));
        if (refused != null) return dto(1, refused, null);
        server.table("verifyCodes").remove(codeRow(phone, "1"));
        user.addProperty("userPass", password);
        return dto(0, "修改成功", null);
    }

    private Object resetPwd(AnpeiServer.Req req) {
        JsonObject user = sessionUser(req);
        if (user == null) return ajax(false, "登录已失效，请重新登录");
        String password = req.param("newPwd");
        if (!text(user, "userPass").equals(req.param("userPwd"))) return ajax(false, "原密码错误");
        if (password == null || password.isEmpty()) return ajax(false, "新密码不能为空");
        user.addProperty("userPass", password);
        return ajax(true, "修改密码成功");
    }

    private Object updateUserInfo(AnpeiServer.Req req) {
        JsonObject user = sessionUser(req);
        if (user == null) return ajax(false, "登录已失效，请重新登录");
        String name = req.param("userName");
        if (name != null && name.trim().isEmpty()) return ajax(false, "姓名不能为空");
        if (name != null) user.addProperty("userName", name.trim());
        if (req.param("userSex") != null) user.addProperty("userSex", req.param("userSex"));
        if (req.param("userHeadImage") != null) user.addProperty("userHeadImage", req.param("userHeadImage"));
        return ajax(true, "修改成功");
    }

    private Object setDeviceId(AnpeiServer.Req req) {
        JsonObject user = sessionUser(req);
        if (user == null) return ajax(false, "登录已失效，请重新登录");
        user.addProperty("deviceId", req.param("deviceId"));
        user.addProperty("deviceType", req.param("type"));
        return ajax(true, "设置成功");
    }

    private Object getUserCell(AnpeiServer.Req req) {
        return ajax(true, array(cells(req.intParam("userType", -1))));
    }

    /** The menu cells of a user type, in their order. */
    private List<JsonObject> cells(int userType) {
        List<JsonObject> cells = live(server.findAll("userCells", "userType", userType));
        cells.sort(Comparator.comparingInt(c -> c.get("cellSortNum").getAsInt()));
        return cells;
    }

    private Object check(AnpeiServer.Req req) {
        JsonObject user = sessionUser(req);
        JsonObject bean = new JsonObject();
        // The app reads opResultObj.idNumberType whatever opResult is, so a refusal carries an unverified bean.
        if (user == null) {
            bean.add("idNumber", JsonNull.INSTANCE);
            bean.addProperty("idNumberType", 1);
            return dto(1, "登录已失效，请重新登录", bean);
        }
        bean.add("idNumber", user.has("idCardNumber") ? user.get("idCardNumber") : JsonNull.INSTANCE);
        bean.addProperty("idNumberType", user.has("idNumberType") && !user.get("idNumberType").isJsonNull()
                ? user.get("idNumberType").getAsInt() : 1);
        return dto(0, "请求成功", bean);
    }

    /** Verifies the typed ID number against the user's own: 0 ok, 10001 system error, 20008 used, 21001 wrong. */
    private Object idnumber(AnpeiServer.Req req) {
        JsonObject user = sessionUser(req);
        if (user == null) return dto(10001, "系统异常", null);
        String number = req.param("idNumber") == null ? "" : req.param("idNumber").trim().toUpperCase();
        if (!isIdNumber(number)) return dto(21001, "身份证信息不正确", null);
        for (JsonObject other : server.findAll("users", "idCardNumber", number)) {
            if (other != user) return dto(20008, "身份证号码已被使用", null);
        }
        String own = text(user, "idCardNumber");
        if (!own.isEmpty() && !own.equalsIgnoreCase(number)) return dto(21001, "身份证信息不正确", null);
        user.addProperty("idCardNumber", number);
        user.addProperty("idNumberType", 0);
        return dto(0, "操作成功", null);
    }

    private Object header(AnpeiServer.Req req) {
        JsonObject user = sessionUser(req);
        if (user == null) return dto(1, "登录已失效，请重新登录", null);
        String image = req.param("userHeader");
        if (image == null || image.isEmpty()) return dto(1, "头像不能为空", null);
        user.addProperty("userHeadImage", image);
        return dto(0, "请求成功!", image);
    }

    private Object examinees(AnpeiServer.Req req) {
        JsonObject user = sessionUser(req);
        if (user == null) return dto(1, "登录已失效，请重新登录", null);
        int examId = req.intParam("examId", -1);
        String photo = req.param("examineesPhoto");
        if (examId < 0) return dto(1, "考试不存在", null);
        if (photo == null || photo.isEmpty()) return dto(1, "照片不能为空", null);
        JsonObject row = null;
        for (JsonObject r : server.findAll("examinees", "examId", examId)) {
            if (r.get("userId").getAsInt() == user.get("userId").getAsInt()) row = r;
        }
        if (row == null) {
            row = new JsonObject();
            row.add("userId", user.get("userId"));
            row.addProperty("examId", examId);
            server.table("examinees").add(row);
        }
        row.addProperty("examineesPhoto", photo);
        row.addProperty("createTime", now());
        return dto(0, "请求成功!", null);
    }

    /** The profile after the first login: the user's company, real name, ID number, role and training type. */
    private Object completeUserInfo(AnpeiServer.Req req) {
        JsonObject user = server.find("users", "userId", req.intParam("userId", -1));
        if (user == null || isDeleted(user)) return dto(1, "用户不存在", null);
        JsonObject company = server.find("companies", "companyId", req.intParam("companyId", -1));
        if (company == null || isDeleted(company)) return dto(1, "未找到该公司", null);
        String name = req.param("userName");
        if (name == null || name.trim().isEmpty()) return dto(1, "请填写姓名", null);
        String number = req.param("idCardNumber") == null ? "" : req.param("idCardNumber").trim().toUpperCase();
        if (!isIdNumber(number)) return dto(1, "身份证号码错误", null);
        for (JsonObject other : server.findAll("users", "idCardNumber", number)) {
            if (other != user) return dto(1, "身份证号码已被使用", null);
        }
        Integer userType = optInt(req, "userType");
        Integer trainType = optInt(req, "trainType");
        if (userType == null || userType < 0 || userType > 2) return dto(1, "请选择人员类型", null);
        if (trainType == null || trainType < 1 || trainType > 3) return dto(1, "请选择培训类型", null);
        if (!number.equals(text(user, "idCardNumber"))) user.addProperty("idNumberType", 1);
        user.add("companyId", company.get("companyId"));
        user.add("companyName", company.get("companyName"));
        user.addProperty("userName", name.trim());
        user.addProperty("idCardNumber", number);
        user.addProperty("userType", userType);
        user.addProperty("trainType", trainType);
        user.addProperty("personDuties", optInt(req, "personDuties"));
        user.addProperty("proTitles", optInt(req, "proTitles"));
        user.addProperty("education", optInt(req, "education"));
        return dto(0, "信息完善成功", null);
    }

    // ---- company users ----

    private Object getCompanyUser(AnpeiServer.Req req) {
        JsonObject user = sessionUser(req);
        int companyId = req.intParam("companyId", -1);
        if (user == null || !String.valueOf(companyId).equals(text(user, "companyId"))) {
            return ajax(false, new JsonArray());
        }
        JsonArray users = new JsonArray();
        for (JsonObject u : live(server.findAll("users", "companyId", companyId))) users.add(copy(u, USER_KEYS));
        return ajax(true, users);
    }

    /** The company's administrator (userType 0) adds an employee; the initial password is the phone's last 6 digits. */
    private Object createUser(AnpeiServer.Req req) {
        JsonObject admin = sessionUser(req);
        if (admin == null) return ajax(false, "登录已失效，请重新登录");
        int companyId = req.intParam("companyId", -1);
        JsonObject company = server.find("companies", "companyId", companyId);
        if (company == null || !String.valueOf(companyId).equals(text(admin, "companyId"))
                || !"0".equals(text(admin, "userType"))) {
            return ajax(false, "无权限创建该公司的用户");
        }
        String phone = req.param("userPhone") == null ? null : req.param("userPhone").trim();
        String name = req.param("userName") == null ? "" : req.param("userName").trim();
        if (!isPhone(phone)) return ajax(false, "请输入正确的手机号码");
        if (name.isEmpty()) return ajax(false, "请输入姓名");
        if (server.find("users", "userPhone", phone) != null) return ajax(false, "该手机号已注册");
        String password = phone.substring(phone.length() - 6);
        JsonObject user = newUser(phone, password, name, company, 2, 3);
        System.out.println("initial password for " + phone + ": " + password);
        return ajax(true, String.valueOf(user.get("userId").getAsInt()));
    }

    // ---- companies and their choices ----

    private Object queryCompany4Select(AnpeiServer.Req req) {
        String search = req.param("search") == null ? "" : req.param("search").trim();
        JsonArray found = new JsonArray();
        for (JsonObject c : live(server.table("companies"))) {
            if (!text(c, "companyName").contains(search)) continue;
            JsonObject bean = new JsonObject();
            bean.add("companyId", c.get("companyId"));
            bean.add("companyName", c.get("companyName"));
            found.add(bean);
        }
        return dto(0, "请求成功", found);
    }

    private Object companyRegister(AnpeiServer.Req req) {
        String licenseNumber = req.param("licenseNumber") == null ? "" : req.param("licenseNumber").trim();
        String name = req.param("companyName") == null ? "" : req.param("companyName").trim();
        if (licenseNumber.isEmpty()) return dto(1, "请填写营业执照编号", null);
        if (name.isEmpty()) return dto(1, "请填写公司名称", null);
        for (JsonObject c : live(server.table("companies"))) {
            if (licenseNumber.equalsIgnoreCase(text(c, "licenseNumber"))) return dto(1, "该营业执照编号已注册", null);
            if (name.equals(text(c, "companyName"))) return dto(1, "该公司已注册", null);
        }
        String licenseUrl = req.param("licenseUrl");
        JsonObject company = new JsonObject();
        int companyId = server.nextId("companies", "companyId");
        company.addProperty("companyId", companyId);
        company.addProperty("companyName", name);
        company.addProperty("licenseNumber", licenseNumber);
        company.addProperty("licenseUrl", licenseUrl == null || "null".equals(licenseUrl) ? null : licenseUrl);
        company.addProperty("companyPhone", req.param("companyPhone"));
        for (String key : new String[]{"provinceId", "cityId", "districtId", "streetId", "domainId", "courseSortId",
                "companySizeId"}) {
            company.addProperty(key, optInt(req, key));
        }
        company.addProperty("detailedAddress", req.param("detailedAddress"));
        company.addProperty("isDelete", 0);
        server.table("companies").add(company);
        return dto(0, "注册成功", String.valueOf(companyId));
    }

    /** Rows of an address table under a parent (parentKey null: all), whose name contains the content typed. */
    private JsonArray named(String table, String nameKey, String parentKey, int parentId, AnpeiServer.Req req) {
        String content = req.param("content") == null ? "" : req.param("content").trim();
        JsonArray found = new JsonArray();
        for (JsonObject row : server.table(table)) {
            if (parentKey != null && row.get(parentKey).getAsInt() != parentId) continue;
            if (text(row, nameKey).contains(content)) found.add(row);
        }
        return found;
    }

    private Object getCourseSort(AnpeiServer.Req req) {
        int domainId = req.intParam("domainId", req.intParam("courseDomainId", -1));
        List<JsonObject> sorts = domainId < 0 ? server.table("courseSorts")
                : server.findAll("courseSorts", "domainId", domainId);
        return ajax(true, array(live(sorts)));
    }

    // ---- other hosts ----

    /** Reading a licence or ID card photo is beyond a replacement: every picture is "not recognised". */
    private Object ocr(AnpeiServer.Req req) {
        JsonObject value = new JsonObject();
        value.addProperty("dataType", 50);
        value.addProperty("dataValue", "{\"success\":false}");
        JsonObject output = new JsonObject();
        output.add("outputValue", value);
        JsonArray outputs = new JsonArray();
        outputs.add(output);
        JsonObject reply = new JsonObject();
        reply.add("outputs", outputs);
        return reply;
    }

    /** The IP lookup, answered in the cityjson script form from the caller's own address. */
    private Object cityjson(AnpeiServer.Req req) {
        // The city code and name are fixed, whatever the caller's address is, while the public IP
        // lookup this imitates answers with the code and name of the city the address is located
        // in.
        return "var returnCitySN = {\"cip\": \"" + req.remoteAddress + "\", \"cid\": \"00\", \"cname\": \"未知\"};";
    }

    private Object troubleInvestigation(AnpeiServer.Req req) throws IOException {
        InputStream in = UserApi.class.getResourceAsStream("troubleInvestigation.js");
        if (in == null) {
            req.status = 404;
            return "no bundle troubleInvestigation.js";
        }
        try (InputStream bundle = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = bundle.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** OSS path style: PUT /<bucket>/<key> stores, GET /<bucket>/<key> or GET /<key> (a public URL) reads. */
    private Object objectStore(AnpeiServer.Req req) {
        String path = req.path.substring(1);
        int slash = path.indexOf('/');
        if ("PUT".equals(req.method) && slash > 0 && slash < path.length() - 1) {
            String key = path.substring(slash + 1);
            // A plain 200 is all the SDK needs (an ETag header would not reach it: the JDK server writes "Etag").
            objects.put(key, req.body);
            System.out.println("stored object " + key + " (" + req.body.length + " bytes)");
            return new byte[0];
        }
        if ("GET".equals(req.method)) {
            byte[] bytes = objects.get(path);
            if (bytes == null && slash > 0) bytes = objects.get(path.substring(slash + 1));
            if (bytes != null) return bytes;
        }
        req.status = 404;
        return "no endpoint " + req.path;
    }

    // ---- helpers ----

    /** The user whose token is the request's session id (query, form or header), matching userId when sent. */
    private JsonObject sessionUser(AnpeiServer.Req req) {
        String session = req.param("sessionId") != null ? req.param("sessionId") : req.header("sessionId");
        JsonObject user = server.userBySession(session);
        if (user == null || isDeleted(user)) return null;
        int userId = req.intParam("userId", -1);
        if (userId >= 0 && userId != user.get("userId").getAsInt()) return null;
        return user;
    }

    private static JsonObject copy(JsonObject row, String[] keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) o.add(key, row.has(key) ? row.get(key).deepCopy() : JsonNull.INSTANCE);
        return o;
    }

    /** Rows not deleted. */
    private static List<JsonObject> live(List<JsonObject> rows) {
        List<JsonObject> live = new ArrayList<>();
        for (JsonObject row : rows) if (!isDeleted(row)) live.add(row);
        return live;
    }

    private static boolean isDeleted(JsonObject row) {
        JsonElement d = row.get("isDelete");
        return d != null && !d.isJsonNull() && d.getAsInt() == 1;
    }

    /** A value as text, "" when absent or null. */
    private static String text(JsonObject row, String key) {
        JsonElement v = row.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static Integer optInt(AnpeiServer.Req req, String name) {
        String v = req.param(name);
        if (v == null) return null;
        try {
            return Integer.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** An 18-character resident ID number with a correct check character. */
    static boolean isIdNumber(String number) {
        if (number == null || !number.matches("\\d{17}[\\dX]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (number.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == number.charAt(17);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
