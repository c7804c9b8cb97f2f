package com.norderia.teachers.tools;

/**
 * Intent extra and preference keys shared across screens.
 */
public class Constant {

    /**
     * Prefixes a key with the package name, e.g. "clause" becomes "com.norderia.teachers.clause".
     * This keeps app keys apart from bare extra names used by other components.
     */
    public static String buildKey(String key) {
        return "com.norderia.teachers" + "." + key;
    }

    // 同意或拒绝协议
    public static final String clauseKey = buildKey("clause");
    // 重设密码
    public static final String resetPasswordKey = buildKey("resetPassword");
    // 验证码登录
    public static final String phoneKey = buildKey("phone");
    // 验证码
    public static final String verificationCodeKey = buildKey("verificationCode");
    // 图片预览
    public static final String previewKey = buildKey("preview");
    // 图片预览所需集合
    public static final String multiImagesKey = buildKey("multiImages");
    // 图片最大选择数
    public static final String maxCountKey = buildKey("maxCount");
    // 图片选择的位置
    public static final String selectPositionKey = buildKey("selectPosition");
    // 预览是否"确定"
    public static final String isConfirmKey = buildKey("isConfirm");
    // 班级id
    public static final String classIdKey = buildKey("classId");
    // 班级名称
    public static final String classNameKey = buildKey("className");
    // 班级学生
    public static final String studentsKey = buildKey("students");
    // 学生id
    public static final String studentIdKey = buildKey("studentId");
    public static final String isReadKey = buildKey("isRead");
    public static final String imeiKey = buildKey("imei");
    // 是否为作业
    public static final String isHomeworkKey = buildKey("isHomework");

    // 通知id
    public static final String noticeIdKey = buildKey("noticeId");
    public static final String studentsNumberKey = buildKey("studentsNumber");
    public static final Integer SERVER_INSPUR = 2;
    public static final Integer SERVER_TENCENT = 3;
    public static final Integer SERVER_DEFAULT = SERVER_INSPUR;

}
