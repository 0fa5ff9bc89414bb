/*
 * Holds every endpoint address the client calls, each built by string concatenation from a few
 * root addresses. The home root feeds the service root (the ".svc/" path) and the upload root.
 * Most endpoints append a path segment to one of these roots, though some spell the service
 * segment out again instead of reusing serviceUrl. Constants ending in "/" are prefixes that
 * callers extend with path parameters, as UserRequest does with pwdVerificationUrl. Final fields
 * are compile-time constants. The non-final public static fields are set during class
 * initialization and can be reassigned at runtime.
 */
package cn.ellerex.jianantong.http.api;

/**
 * 接口地址常量
 */
public final class ApiUrls {
    private static final String testServerUrl = "http://192.168.1.69:9010/";//测试服务器
    /**
     * Root for every public endpoint except qrImageHandlerUrl, reached directly or through
     * jatApiBaseUrl, jatApiUrl, jatApiRootUrl and serviceUrl, so changing it moves all of them at
     * once.
     */
    private static final String jatApiHomeUrl = "http://www.construction-api.example/jatapi/";
    /**
     * Package-private alias of the home root; menuAllUrl is built from it.
     */
    static final String jatApiBaseUrl = jatApiHomeUrl;//服务
    static final String jatApiTestUrl = "http://www.construction-api.example/jatapitest/";

    /**
     * Public root for serviceUrl, fileHtmlUrl, genWordFgfcUrl and the FileHtml page addresses; it
     * points at the home root, not the test-path root declared above.
     */
    public final static String jatApiUrl = jatApiHomeUrl;

    /**
     * Ends with "/", so endpoints appended to it start without a slash, e.g. "User/UserLogin"
     * yields the service root followed by "User/UserLogin".
     */
    public final static String serviceUrl = jatApiUrl + "ComAotuJianantongService.svc/";
    /**
     * Alias of jatApiUrl that serves as the base of the upload service root.
     */
    public final static String jatApiRootUrl = jatApiUrl;

    /**
     * Second, separate root, reached through jssajxtUrl by qrImageHandlerUrl alone.
     */
    private static final String jssajxtAqtUrl = "http://www.safety-portal.example/jssajxt/";
    /**
     * Same value as serviceUrl, built separately from the home root; the login-screen and
     * inspection constants at the end of the class extend this one.
     */
    private static final String serviceBaseUrl = jatApiHomeUrl + "ComAotuJianantongService.svc/";
    /**
     * Upload service root; uploadImageUrl is the only constant built on it.
     */
    private static final String uploadFileServiceUrl = jatApiRootUrl + "UploadFileService.svc/";
    private static final String jssajxtUrl = jssajxtAqtUrl;
    private static final String jssajxtTestUrl = "http://www.safety-portal.example/jssajxttest/";
    public final static String uploadImageUrl = uploadFileServiceUrl + "uploadimg";
    /**
     * Prefix for static HTML pages; the page constants further down write the "FileHtml/" folder
     * out again instead of reusing this field.
     */
    public final static String fileHtmlUrl = jatApiUrl + "FileHtml/";
    public final static String genWordFgfcUrl = jatApiUrl + "genword/FGFC/";

    public static final String imageProgressTimeLineUrl = jatApiHomeUrl + "FileHtml/ImageProgressTimeLine.html";//进度时间轴
    public static final String contentProfileUrl = serviceUrl + "ProjectInspect/ContentProfile/";//施工内容简介
    public static final String workFlowCreateUrl = serviceUrl + "WorkFlowCreate";//简报创建工作流程
    /**
     * The two literals join into one path ending ".../DailyInspect/ReturnToWorkApply/Insert".
     */
    public static final String returnToWorkApplyInsertUrl = serviceUrl + "DailyInspect/ReturnToWorkApply/" + "Insert";//临时停工;申请返工整改:添加数据
    /**
     * Trailing slash makes this a prefix that callers complete with their own path parameters.
     */
    public static final String returnToWorkApplyPhotoUrl = serviceUrl + "DailyInspect/ReturnToWorkApply/" + "Photo/";//临时停工;申请返工整改:获取照片图层过滤器
    public static final String selfRecordingInfoAndImgUrl = serviceUrl + "ProjectInspect/SelfRecordingInfoAndImg";//危险源提交归档新接口
    public static final String selfRecordingUrl = serviceUrl + "ProjectInspect/SelfRecording";//危险源检查记录归档
    public static final String normLanResultUrl = serviceUrl + "DailyInspect/NormLan/" + "Result";//危险源结果保存
    public static final String dailyInspectPhotoUrl = serviceUrl + "DailyInspect/Photo/";//危险源总照片图层过滤器
    /**
     * Prefix; the caller appends the path parameters after the slash.
     */
    public static final String userInfoUpdatePwdUrl = serviceUrl + "UserInfoUpdatePwd/";//修改密码
    protected static final String unsetUrlK = null;
    protected static final String unsetUrlL = null;
    /**
     * Non-final, so it is assigned during class initialization and can be overwritten at runtime;
     * its path is the same as dailyInspectPhotoUrl's.
     */
    public static String dailyInspectPhotoCurrentUrl = jatApiHomeUrl + "ComAotuJianantongService.svc/DailyInspect/Photo/";//当前安全巡检
    /**
     * Same address as imageProgressTimeLineUrl.
     */
    public static String timeLinePageUrl = jatApiHomeUrl + "FileHtml/ImageProgressTimeLine.html";//进度时间轴
    public static String notificationInfoUrl = jatApiHomeUrl + "ComAotuJianantongService.svc/NotificationInfo/";//通告信息
    public static String detailSelfRecordingUrl = jatApiHomeUrl + "ComAotuJianantongService.svc/ProjectInspect/DetailSelfRecording/";//工程建设强制性标准执行情况检查记录
    public static String detailSelfRecordImgUrl = jatApiHomeUrl + "ComAotuJianantongService.svc/ProjectInspect/DetailSelfRecordImg/";//分部分项、危险源施工方案提交检查过
    public static String saveSelfRecordResultUrl = jatApiHomeUrl + "ComAotuJianantongService.svc/ProjectInspect/SaveSelfRecordResult";//分部分项、危险源施工方案提交检查过
    public static String messageStatusUpdateUrl = jatApiHomeUrl + "ComAotuJianantongService.svc/Message/Status/Update";//工程动态,安全通知公告,智能系统消息;通用发送跳转方法
    public static String completeTaskUrl = jatApiHomeUrl + "ComAotuJianantongService.svc/TaskCenter/CompleteTask/";//工程任务结束
    public static String deleteTaskUrl = jatApiHomeUrl + "ComAotuJianantongService.svc/TaskCenter/DeleteTask/";//工程任务删除
    public static String getTaskCommentListUrl = jatApiHomeUrl + "ComAotuJianantongService.svc/TaskCenter/GetTaskCommentList/";//查询子任务评论
    public static String getTaskFileRecListUrl = jatApiHomeUrl + "ComAotuJianantongService.svc/TaskCenter/GetTaskFileRecList/";//查询全部任务文件
    public static String getTaskInfoListUrl = jatApiHomeUrl + "ComAotuJianantongService.svc/TaskCenter/GetTaskInfoList/";//工程任务列表查询
    public static String getTaskLogListUrl = jatApiHomeUrl + "ComAotuJianantongService.svc/TaskCenter/GetTaskLogList/";//查询全部子任务
    /**
     * "TaskCenter/" and the action name join into a single path ending
     * ".../TaskCenter/Taskcomment", without the trailing slash that the Get... list prefixes above
     * carry.
     */
    public static String taskCommentUrl = jatApiHomeUrl + "ComAotuJianantongService.svc/TaskCenter/" + "Taskcomment";//任务评论
    public static String taskFileRecUrl = jatApiHomeUrl + "ComAotuJianantongService.svc/TaskCenter/" + "TaskFileRec";//任务文件
    public static String taskInfoUrl = jatApiHomeUrl + "ComAotuJianantongService.svc/TaskCenter/" + "TaskInfo";//任务详情
    public static String taskLogUrl = jatApiHomeUrl + "ComAotuJianantongService.svc/TaskCenter/" + "TaskLog";//子任务
    public static String taskParticipantsUrl = jatApiHomeUrl + "ComAotuJianantongService.svc/TaskCenter/" + "TaskParticipants";//任务参与人
    public static String taskProcessingRecordsUrl = jatApiHomeUrl + "ComAotuJianantongService.svc/TaskCenter/" + "TaskProcessingRecords";//任务流程历史记录获取
    public static String updatePartTaskInfoUrl = jatApiHomeUrl + "ComAotuJianantongService.svc/TaskCenter/" + "UpdatePartTaskInfo";//任务处理方法
    public static String getUserListUrl = jatApiHomeUrl + "ComAotuJianantongService.svc/TaskCenter/GetUserList/";//查询所有用户
    public static String getProjectUrl = jatApiHomeUrl + "ComAotuJianantongService.svc/GetProject/";//获取项目
    public static String searchProjectUrl = jatApiHomeUrl + "ComAotuJianantongService.svc/SearchProject/";//搜索项目
    /**
     * Prefix with a trailing slash; the same address as dailyNotificationInfoDirUrl.
     */
    public static String dailyNotificationInfoUrl = serviceUrl + "DailyNotificationInfo/";//安全通知公告,上传文件
    /**
     * The only endpoint on the second root, so it does not follow changes to the home root.
     */
    public static String qrImageHandlerUrl = jssajxtUrl + "application/handler/QRImage/QRImageHandler.ashx";//二维码登录
    public static String useProtocolPageUrl = jatApiUrl + "FileHtml/UseProtocol.html"; //用户使用协议
    public static String introductionPageUrl = jatApiUrl + "FileHtml/Introdution.html";//介绍
    public static String largeMachineryListPageUrl = jatApiUrl + "FileHtml/LargeMachineryList.html";//大型机械
    public static String majorHazardListPageUrl = jatApiUrl + "FileHtml/MajorHazardList.html";//重大危险源
    public static String moreMajorHazardPageUrl = jatApiUrl + "FileHtml/MoreMajorHazard.html";//更多危险
    public static String recordFollowPageUrl = jatApiUrl + "FileHtml/RecordFollow.html";//记录跟踪
    /**
     * Same value as workFlowCreateUrl.
     */
    public static String workFlowCreateLinkUrl = serviceUrl + "WorkFlowCreate";//统一创建工作流程
    public static String unReadNumUrl = serviceUrl + "UnReadNum/";//未读数量
    public static String updateHeadImgUrl = serviceUrl + "User/UpdateHeadImg";  //更新头像
    /**
     * The last path segment is a fixed non-ASCII literal and is stored unencoded in the constant.
     */
    public static String versionUrl = serviceUrl + "Version/建安通";  //更新版本信息
    public static String dailyNotificationInfoDirUrl = jatApiUrl + "ComAotuJianantongService.svc/DailyNotificationInfo/"; //通知公告目录
    public static String saveRectificatedUrl = jatApiUrl + "ComAotuJianantongService.svc//EntProject/Checklist/SaveRectificated";//工程建设强制性条文执行检查 整改核查 提交检查结果借口
    /**
     * Prefix that verifyResetPassword extends with phone, card id and account type, separated by
     * "/".
     */
    public static String pwdVerificationUrl = jatApiUrl + "ComAotuJianantongService.svc/PwdVerification/";//重置密码 验证 链接
    /**
     * No trailing slash; resetPassword posts its form fields to this address rather than adding
     * path segments.
     */
    public static String resetPasswordUrl = jatApiUrl + "ComAotuJianantongService.svc/ResetPassword";//重置密码

    /**
     * 用户登录
     */
    public final static String userLoginUrl = serviceUrl + "User/UserLogin";
    /**
     * 建安系统模块接口，初始化系统的菜单
     */
    public final static String menuAllUrl = jatApiBaseUrl + "ComAotuJianantongService.svc/Menu/all";
    /**
     * 建安登录界面名人名言
     */
    public final static String startImgUrl = serviceBaseUrl + "StartImg";
    /**
     * 建安登录界面进度
     */
    public final static String progressUrl = serviceBaseUrl + "Progress";
    /**
     * 发送模拟登陆数据
     */
    public final static String loginRecordUrl = serviceBaseUrl + "User/LoginRecord";
    /**
     * 建安登录界面在建项目和赋权项目
     */
    public final static String projectUrl = serviceBaseUrl + "Project/";
    /**
     * 建安登录界面在建工程和赋权工程数
     */
    public final static String projectEntUrl = serviceBaseUrl + "ProjectEnt/";
    /**
     * 意见反馈（安全监控系统）
     */
    public final static String feedBackInsertUrl = serviceBaseUrl + "FeedBack/Insert";
    /**
     * 保存形象进度
     */
    public final static String progressInsertUrl = serviceBaseUrl + "Progress/Insert";
    /**
     * 安全监督、形象进度、工程安全专家、施工节点、视频监控、安全巡检列表、质安巡检、取消工程监督
     * 日常巡查-->查询每个单位工程的巡查记录和整改记录：GET/POST（任务流程）
     */
    public final static String progressItemUrl = serviceBaseUrl + "Progress/";
    /**
     * 隐患排查巡检列表
     */
    public final static String dailyInspectUrl = serviceBaseUrl + "DailyInspect/";
    /**
     * 强制规范执行情况条文检查接口
     */
    public final static String normLanInspectionUrl = serviceBaseUrl + "DailyInspect/NormLanInspection/";
    /**
     * 危险源照片目录层
     */
    public final static String dailyInspectPhotoDirUrl = serviceBaseUrl + "DailyInspect/Photo/";
    /**
     * 获取生成的word
     */
    public final static String dailyInspectWordUrl = serviceBaseUrl + "DailyInspect/Word/";
    /**
     * 危险源照片提交
     */
    public final static String dailyInspectPhotoInsertUrl = serviceBaseUrl + "DailyInspect/Photo/Insert";     /**
     * 强制规范执行情况条文检查提交接口
     */
    public final static String normLanInsertUrl = serviceBaseUrl + "DailyInspect/NormLan/Insert";

}
