/*
 * Declares the Retrofit service that returns plain Call objects instead of Observables; each Call
 * runs once through execute or enqueue and must be cloned to retry. Nearly every method takes a
 * Map<String,String>. With @QueryMap the pairs go into the URL query string even on POST, while
 * the @FieldMap methods put them in a form body. Results come wrapped in ResponseDTO or ResultAjax
 * depending on the endpoint.
 */
package com.elralia.anpei.api.service;

import com.elralia.anpei.bean.CertificateBean;
import com.elralia.anpei.bean.CityBean;
import com.elralia.anpei.bean.CompanyBean;
import com.elralia.anpei.bean.CompanyClassSizeBean;
import com.elralia.anpei.bean.CountyBean;
import com.elralia.anpei.bean.CourseDomainBean;
import com.elralia.anpei.bean.CouserSortBean;
import com.elralia.anpei.bean.ExamListBean;
import com.elralia.anpei.bean.ExamResultBean;
import com.elralia.anpei.bean.ProvinceBean;
import com.elralia.anpei.bean.QuestionBean;
import com.elralia.anpei.bean.QuestionDetailBean;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.bean.ResultAjax;
import com.elralia.anpei.bean.StreetBean;
import com.elralia.anpei.bean.TrainPlanBean;
import com.elralia.anpei.bean.UserCell;
import com.elralia.anpei.bean.UserCoursePackagePayBean;
import com.elralia.anpei.bean.UserInfo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface RxRetrofitMvpService {
    /**
     * An interface field, so it is implicitly public static final; it ends with a slash as
     * Retrofit requires of a base URL, and paths below starting with "/" resolve from the host
     * root.
     */
    String Base_Url = "http://www.training-portal.example/";


    /**
     * Map keys become parameter names verbatim; Retrofit rejects a null key or value in a query
     * map with an exception when the request is built.
     */
    @POST("/pre_message/checkVerifyCode")
    Call<ResponseDTO<String>> checkVerifyCodeBack(@QueryMap Map<String,String> maps);

    @POST("/pre_message/requestVerifyCode")
    Call<ResponseDTO<String>> sendMsg(@QueryMap Map<String,String> maps);

    /**
     * Takes no map and posts with no parameters at all.
     */
    @POST("/pre_company/getCompanyClassSize")
    Call<ResultAjax<List<CompanyClassSizeBean>>> getCompanyClassSize();

    @POST("/pre_company/getProvinceApp")
    Call<ResultAjax<List<ProvinceBean>>> getProvinceApp(@QueryMap Map<String,String> maps);

    @POST("/pre_company/getCity")
    Call<ResultAjax<List<CityBean>>> getCity(@QueryMap Map<String,String> maps);

    /**
     * The district endpoint is exposed here as getCounty and parsed into CountyBean items.
     */
    @POST("/pre_company/getDistrict")
    Call<ResultAjax<List<CountyBean>>> getCounty(@QueryMap Map<String,String> maps);

    @POST("/pre_company/getStreet")
    Call<ResultAjax<List<StreetBean>>> getStreet(@QueryMap Map<String,String> maps);

    @POST("/pre_course/getCourseDomain")
    Call<ResultAjax<List<CourseDomainBean>>> getCourseDomain();

    @POST("/pre_course/getCourseSort")
    Call<ResultAjax<List<CouserSortBean>>> getCourseSort(@QueryMap Map<String,String> maps);

    @POST("/pre_company/companyRegister")
    Call<ResponseDTO<String>> companyRegister(@QueryMap Map<String,String> maps);

    @FormUrlEncoded
    @POST("/pre_user/userRegister")
    Call<ResponseDTO<String>> userRegister(@FieldMap Map<String,String> maps);

    @FormUrlEncoded
    @POST("/pre_user/forgetPassword")
    Call<ResponseDTO<String>> forgetPwd(@FieldMap Map<String,String> maps);

    @POST("/pre_company/queryCompany4Select")
    Call<ResponseDTO<List<CompanyBean>>> getCompany(@QueryMap Map<String,String> maps);

    @POST("/pre_user/getUserCell")
    Call<ResultAjax<List<UserCell>>> getUserCell(@QueryMap Map<String,String> maps);

    @POST("/pre_user/completeUserInfo")
    Call<ResponseDTO<String>> completeUserInfo(@QueryMap Map<String,String> maps);

    /**
     * The login form body yields a UserInfo inside ResponseDTO; the map must hold whatever
     * credential keys the server expects.
     */
    @FormUrlEncoded
    @POST("/pre_user/login4App")
    Call<ResponseDTO<UserInfo>> login4App(@FieldMap Map<String,String> maps);

    @POST("/pre_exam/examQuestionList4App")
    Call<ResponseDTO<List<QuestionBean>>> getQuestion(@QueryMap Map<String,String> maps);

    /**
     * The only GET in this service; its map is sent as an ordinary query string.
     */
    @GET("/pre_exam/examQuestionListByUserId4App")
    Call<ResponseDTO<List<QuestionBean>>> getQuestionByUserId(@QueryMap Map<String,String> maps);

    @POST("/pre_exam/questionDetail4App")
    Call<ResponseDTO<QuestionDetailBean>> getQuestionDetail(@QueryMap Map<String,String> maps);

    @POST("/pre_exam/submitAnswer4App")
    Call<ResponseDTO<String>> commitAnswer(@QueryMap Map<String,String> maps);

    @POST("/pre_exam/userExamList4App")
    Call<ResponseDTO<List<ExamListBean>>> getExamList(@QueryMap Map<String,String> maps);

    /**
     * The payload is a count carried as a boxed Integer inside ResponseDTO.
     */
    @POST("/pre_exam/remainQuestionNoAnswer4App")
    Call<ResponseDTO<Integer>> remainQuestionNoAnswer(@QueryMap Map<String,String> maps);

    @POST("/pre_exam/finishExam4App")
    Call<ResponseDTO<String>> finishExam(@QueryMap Map<String,String> maps);

    @POST("/pre_exam/examResult4App")
    Call<ResponseDTO<ExamResultBean>> examResult(@QueryMap Map<String,String> maps);

    //上一题
    @POST("/pre_exam/preOfSort4App")
    Call<ResponseDTO<QuestionDetailBean>> preOfSort(@QueryMap Map<String,String> maps);

    //下一题
    @POST("/pre_exam/nextOfSort4App")
    Call<ResponseDTO<QuestionDetailBean>> nextOfSort(@QueryMap Map<String,String> maps);

    //培训计划
    @POST("/pre_course/getUserCoursePackage")
    Call<ResponseDTO<TrainPlanBean>> getUserCoursePackage(@QueryMap Map<String,String> maps);

    //支付培训计划
    @POST("/pre_pay/getUserCoursePackagePayInfo")
    Call<ResponseDTO<UserCoursePackagePayBean>> getUserCoursePackagePayInfo(@QueryMap Map<String,String> maps);

    //重新考试
    @POST("/pre_exam/restartTestExam4App")
    Call<ResponseDTO<String>> restartTestExam4App(@QueryMap Map<String,String> maps);

    //考试
    @POST("/pre_exam/joinExam4App")
    Call<ResponseDTO<String>> joinExam(@QueryMap Map<String,String> maps);


    /**
     * Certificates are listed through a query map and returned as a list of CertificateBean.
     */
    @POST("/pre_train_info/listCerts")
    Call<ResponseDTO<List<CertificateBean>>> listCerts(@QueryMap Map<String,String> maps);

    @POST("/pre_course/joinFreeCourse")
    Call<ResponseDTO<String>> joinFreeCourse(@QueryMap Map<String,String> maps);

    /**
     * Reports a completed course payment; like the other query-map posts, every value appears in
     * the URL rather than in a body.
     */
    @POST("/pre_pay/payCourseSuccess")
    Call<ResponseDTO<String>> payCourseSuccess(@QueryMap Map<String,String> maps);

}
