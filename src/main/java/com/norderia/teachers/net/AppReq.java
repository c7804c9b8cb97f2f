/*
 * Declares the Retrofit endpoints of the teacher backend. Every call targets the same /api path,
 * and the leading slash makes it resolve from the host root, replacing any path on the base URL.
 * Calls are told apart by the method parameter and carry a version string in ver, and all but the
 * two multipart uploads send a sign value; many also send token. Reads use GET query parameters,
 * writes use form-encoded POST fields, and uploads use multipart POST. Each call returns a cold
 * Flowable of AppNetResult, fitting AppRemoteSubscriber, and the request is sent only on
 * subscription; Retrofit omits query parameters and form fields whose value is null.
 */
package com.norderia.teachers.net;

import com.norderia.teachers.pages.entity.AttendanceBean;
import com.norderia.teachers.pages.entity.AttendanceDetailBean;
import com.norderia.teachers.pages.entity.ClassBean;
import com.norderia.teachers.pages.entity.ClassScheduleBean;
import com.norderia.teachers.pages.entity.HomeworkNoticeBean;
import com.norderia.teachers.pages.entity.LocationBean;
import com.norderia.teachers.pages.entity.LoginBean;
import com.norderia.teachers.pages.entity.NoticeStudentBean;
import com.norderia.teachers.pages.entity.RegionBean;
import com.norderia.teachers.pages.entity.StatisticsBean;
import com.norderia.teachers.pages.entity.StudentBean;
import com.norderia.teachers.pages.entity.TeachClassBean;
import com.norderia.teachers.pages.entity.TeacherBean;
import com.norderia.teachers.pages.entity.VersionBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 接口参数
 */
public interface AppReq {

    /**
     * Sends only ver, method and sign, with no token and no area name parameter, and expects a
     * list of RegionBean.
     */
    @GET("/api")
    Flowable<AppNetResult<List<RegionBean>>> selectByAreaName(@Query("ver") String ver,
                                                        @Query(value = "method") String method,
                                                        @Query("sign") String sign);

    /**
     * GET carrying only the token besides the common parameters; its data is a single
     * StatisticsBean rather than a list.
     */
    @GET("/api")
    Flowable<AppNetResult<StatisticsBean>> getHomeworkNoticeStatistics(@Query("ver") String ver,
                                                         @Query(value = "method") String method,
                                                         @Query("token") String token,
                                                         @Query("sign") String sign);

    /**
     * classId is passed as a String query value; a null classId drops the parameter from the URL.
     */
    @GET("/api")
    Flowable<AppNetResult<List<StudentBean>>> selectStudentByClassId(@Query("ver") String ver,
                                                          @Query(value = "method") String method,
                                                          @Query("token") String token,
                                                          @Query("classId") String classId,
                                                          @Query("sign") String sign);

    /**
     * Form POST, so phone and password travel in the body; the Java parameter pwd maps to the
     * password field and type to userType. It needs no token and returns a LoginBean.
     */
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<LoginBean>> login(@Field("ver") String ver,
                                                  @Field(value = "method") String method,
                                                  @Field("phone") String phone,
                                                  @Field("password") String pwd,
                                                  @Field("userType") String type,
                                                  @Field("sign") String sign);

    /**
     * origin is sent as oldPassword and newPwd as newPassword; the token and the phone are both
     * included, and the data payload is an untyped Object.
     */
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> updatePassword(@Field("ver") String ver,
                                                  @Field(value = "method") String method,
                                                  @Field("token") String token,
                                                  @Field("phone") String phone,
                                                  @Field("oldPassword") String origin,
                                                  @Field("newPassword") String newPwd,
                                                  @Field("sign") String sign);

    /**
     * All filters and paging values, including days, pageNum and pageSize, are Strings; passing
     * null for studentName or type leaves that filter out of the query.
     */
    @GET("/api")
    Flowable<AppNetResult<List<AttendanceBean>>> getAlarmListByClassId(@Query("ver") String ver,
                                                                @Query(value = "method") String method,
                                                                @Query("token") String token,
                                                                @Query("classId") String classId,
                                                                @Query("studentName") String studentName,
                                                                @Query("type") String type,
                                                                @Query("days") String days,
                                                                @Query("pageNum") String pageNum,
                                                                @Query("pageSize") String pageSize,
                                                                @Query("sign") String sign);

    /**
     * Multipart upload: ver, method and token go as RequestBody parts named by the annotation,
     * while the file part carries its own name and headers from the MultipartBody.Part. No sign
     * part is sent.
     */
    @Multipart
    @POST("/api")
    Flowable<AppNetResult<Object>> uploadTeacherPhoto(@Part("ver") RequestBody ver,
                                                        @Part("method")RequestBody method,
                                                        @Part("token")RequestBody token,
                                                        @Part MultipartBody.Part multipartFile);

    /**
     * Text values are RequestBody parts, and studentIds is a single part, so any set of ids
     * arrives as one value. Each element of the multipartFile array becomes one part, and as with
     * the photo upload no sign is sent.
     */
    @Multipart
    @POST("/api")
    Flowable<AppNetResult<Object>> addHomeworkNotice(@Part("ver") RequestBody ver,
                                                 @Part("method")RequestBody method,
                                                 @Part("token")RequestBody token,
                                                 @Part("type")RequestBody type,
                                                 @Part("title")RequestBody title,
                                                 @Part("content")RequestBody content,
                                                 @Part("classId")RequestBody classId,
                                                 @Part("studentIds")RequestBody studentIds,
                                                 @Part MultipartBody.Part[] multipartFile);

    /**
     * GET carrying only the token besides the common parameters, returning a list of
     * TeachClassBean.
     */
    @GET("/api")
    Flowable<AppNetResult<List<TeachClassBean>>> selectTeachingClassList(@Query("ver") String ver,
                                                                 @Query(value = "method") String method,
                                                                 @Query("token") String token,
                                                                 @Query("sign") String sign);

    /**
     * Fetches one HomeworkNoticeBean by noticeId, whereas selectHomeworkNotice returns a paged
     * list of the same type.
     */
    @GET("/api")
    Flowable<AppNetResult<HomeworkNoticeBean>> getHomeworkNoticeById(@Query("ver") String ver,
                                                                       @Query(value = "method") String method,
                                                                       @Query("token") String token,
                                                                       @Query("noticeId") String noticeId,
                                                                       @Query("sign") String sign);

    /**
     * Sent as GET, so newPhone and userType appear in the query string; the data payload is typed
     * as String.
     */
    @GET("/api")
    Flowable<AppNetResult<String>> sendNewPhoneCode(@Query("ver") String ver,
                                                          @Query(value = "method") String method,
                                                          @Query("token") String token,
                                                          @Query("newPhone") String newPhone,
                                                          @Query("userType") String type,
                                                          @Query("sign") String sign);

    /**
     * Sends no token; phone, code and the new password travel as form fields, with pwd under
     * password and type under userType.
     */
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<String>> resetPassword(@Field("ver") String ver,
                                                 @Field(value = "method") String method,
                                                 @Field("phone") String phone,
                                                 @Field("password") String pwd,
                                                 @Field("code") String code,
                                                 @Field("userType") String type,
                                                 @Field("sign") String sign);

    /**
     * Takes no user id parameter; the only identifying value sent is token, and the result is a
     * TeacherBean.
     */
    @GET("/api")
    Flowable<AppNetResult<TeacherBean>> getByTeacherUserId(@Query("ver") String ver,
                                                        @Query(value = "method") String method,
                                                        @Query("token") String token,
                                                        @Query("sign") String sign);

    /**
     * Form POST of noticeId with the token; the payload is an untyped Object, so only the envelope
     * code matters.
     */
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> deleteHomeworkNotice(@Field("ver") String ver,
                                                        @Field(value = "method") String method,
                                                        @Field("token") String token,
                                                        @Field("noticeId") String noticeId,
                                                        @Field("sign") String sign);

    /**
     * Posts phone, code and userType without a token; the outcome is read from the envelope code,
     * since data is untyped.
     */
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> validateCaptcha(@Field("ver") String ver,
                                                    @Field(value = "method") String method,
                                                    @Field("phone") String phone,
                                                    @Field("code") String code,
                                                    @Field("userType") String type,
                                                    @Field("sign") String sign);

    /**
     * Paging uses pageNum and pageSize as Strings alongside a type filter; the response is a list
     * of HomeworkNoticeBean.
     */
    @GET("/api")
    Flowable<AppNetResult<List<HomeworkNoticeBean>>> selectHomeworkNotice(@Query("ver") String ver,
                                                                        @Query(value = "method") String method,
                                                                        @Query("token") String token,
                                                                        @Query("pageNum") String pageNum,
                                                                        @Query("pageSize") String pageSize,
                                                                        @Query("type") String type,
                                                                        @Query("sign") String sign);

    /**
     * Needs no token; only userType varies the request, and the result is a VersionBean.
     */
    @GET("/api")
    Flowable<AppNetResult<VersionBean>> getVersionInfo(@Query("ver") String ver,
                                            @Query(value = "method") String method,
                                            @Query("userType") String type,
                                            @Query("sign") String sign);

    /**
     * Posts an imei with the token; getLocation queries with the same imei parameter name.
     */
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> bindDevice(@Field("ver") String ver,
                                            @Field(value = "method") String method,
                                            @Field("token") String token,
                                            @Field("imei") String imei,
                                            @Field("sign") String sign);

    /**
     * Posts phone and password with the token; only the envelope code carries the outcome.
     */
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> validatePassword(@Field("ver") String ver,
                                          @Field(value = "method") String method,
                                          @Field("token") String token,
                                          @Field("phone") String phone,
                                          @Field("password") String password,
                                          @Field("sign") String sign);

    /**
     * Here code comes before phone, unlike validateCaptcha; form fields are matched by name, so
     * the order matters only to callers passing positional arguments.
     */
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> verifyPhone(@Field("ver") String ver,
                                          @Field(value = "method") String method,
                                          @Field("token") String token,
                                          @Field("code") String code,
                                          @Field("phone") String phone,
                                          @Field("userType") String type,
                                          @Field("sign") String sign);

    /**
     * GET carrying only the token besides the common parameters, returning a list of ClassBean,
     * whereas selectTeachingClassList returns TeachClassBean entries.
     */
    @GET("/api")
    Flowable<AppNetResult<List<ClassBean>>> selectSchoolClassList(@Query("ver") String ver,
                                                          @Query(value = "method") String method,
                                                          @Query("token") String token,
                                                          @Query("sign") String sign);

    /**
     * GET by imei with the token, returning one LocationBean.
     */
    @GET("/api")
    Flowable<AppNetResult<LocationBean>> getLocation(@Query("ver") String ver,
                                                       @Query(value = "method") String method,
                                                       @Query("token") String token,
                                                       @Query("imei") String imei,
                                                       @Query("sign") String sign);

    /**
     * readFlag is a String query value sent with noticeId; the result is a list of
     * NoticeStudentBean.
     */
    @GET("/api")
    Flowable<AppNetResult<List<NoticeStudentBean>>> selectStudentByReadFlag(@Query("ver") String ver,
                                                               @Query(value = "method") String method,
                                                               @Query("token") String token,
                                                               @Query("noticeId") String noticeId,
                                                               @Query("readFlag") String readFlag,
                                                               @Query("sign") String sign);

    /**
     * classIds is a single form field, so several class ids are sent as one String value.
     */
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> updateTeachingClass(@Field("ver") String ver,
                                                         @Field(value = "method") String method,
                                                         @Field("token") String token,
                                                         @Field("classIds") String classIds,
                                                         @Field("sign") String sign);

    /**
     * content is sent as the opinionContent field, together with a type field.
     */
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> insertFeedback(@Field("ver") String ver,
                                                    @Field(value = "method") String method,
                                                    @Field("token") String token,
                                                    @Field("opinionContent") String content,
                                                    @Field("type") String type,
                                                    @Field("sign") String sign);

    /**
     * The parameter order puts sign before token and refreshToken; fields are matched by name, so
     * the order only matters to callers passing positional arguments.
     */
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> logout(@Field("ver") String ver,
                                                      @Field(value = "method") String method,
                                                      @Field("sign") String sign,
                                                      @Field("token")String token,
                                                      @Field("refreshToken")String refreshToken);

    /**
     * Needs both classId and studentId; the result is a single AttendanceDetailBean.
     */
    @GET("/api")
    Flowable<AppNetResult<AttendanceDetailBean>> getAttendanceDetail(@Query("ver") String ver,
                                                                @Query(value = "method") String method,
                                                                @Query("token") String token,
                                                                @Query("classId") String classId,
                                                                @Query("studentId") String studentId,
                                                                @Query("sign") String sign);

    /**
     * Posts phone along with the token; no password or code is sent.
     */
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> logoutAccount(@Field("ver") String ver,
                                                          @Field(value = "method") String method,
                                                          @Field("token") String token,
                                                          @Field("phone") String phone,
                                                          @Field("sign") String sign);

    /**
     * Returns a list of ClassScheduleBean for one classId.
     */
    @GET("/api")
    Flowable<AppNetResult<List<ClassScheduleBean>>> getClassTable(@Query("ver") String ver,
                                                                   @Query(value = "method") String method,
                                                                   @Query("token") String token,
                                                                   @Query("classId") String classId,
                                                                   @Query("sign") String sign);

    /**
     * GET with phone and userType in the query string and no token; data is typed as String.
     */
    @GET("/api")
    Flowable<AppNetResult<String>> getCaptcha(@Query("ver") String ver,
                                                  @Query(value = "method") String method,
                                                  @Query("phone") String phone,
                                                  @Query("userType") String type,
                                                  @Query("sign") String sign);
}
