/*
 * Wraps the endpoints of one remote HTTP service as one method each, so callers never assemble
 * URLs or request bodies themselves. Each method picks one of three inherited senders: sendRequest
 * with values joined into the URL path, sendWithParams with a string map built through
 * HeaderBuilder, or sendJson with a body the caller has already serialized. Each method passes its
 * own integer code, and no two methods share one. Each call builds its request, sends it, and in
 * most cases writes a debug log line. The class declares no fields and keeps no state between
 * calls; the listener goes only to the base class.
 */
package cn.ellerex.jianantong.http.api;

import cn.ellerex.jianantong.http.AsyncListener;
import cn.ellerex.jianantong.http.HeaderBuilder;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.Map;

/**
 * Some base URLs are literal strings, while others come from ApiUrls constants that are
 * concatenated directly with the first path value; any '/' separator before that value therefore
 * has to be part of the constant.
 */
public class ServiceApi extends BaseRequest {

    /**
     * The listener is handed straight to BaseRequest and is not stored here, so each instance
     * reports to exactly one listener given at construction.
     */
    public ServiceApi(AsyncListener listener) {
        super(listener);
    }

    /**
     * 检查更新
     */
    public void checkUpdateVersion() {
        // Code 1 with no path values; the URL is used exactly as ApiUrls.versionUrl holds it.
        sendRequest(1, ApiUrls.versionUrl);
        // Unlike most methods here, the request is sent before the log line, so the log records
        // the URL only after sendRequest has returned.
        LogUtil.debug("test", "Api.checkUpdateVersion =" + ApiUrls.versionUrl);
    }

    /**
     * 获取目录数据
     */
    public void getMenu() {
        // The last path segment is a fixed non-ASCII literal passed as written; this method does
        // not percent-encode it.
        sendRequest(2,
                "http://api.example/svc/MainService.svc/Menu/all/建安通");
    }

    /**
     * 获取启动图片
     */
    public void getStartImg(String imageName) {
        // imageName is appended with no encoding, so a '/' inside it would add an extra path
        // segment; a null argument becomes the text "null" through string concatenation.
        sendRequest(3,
                "http://api.example/svc/MainService.svc/StartImg/" + imageName);
        LogUtil.debug("test", "Api.StartImg =http://api.example/svc/MainService.svc/StartImg/" + imageName);
    }

    /**
     * 登录
     */
    public void login(String phoneNum, String pWord) {
        // Both values are trimmed before they go into the map, so a null phoneNum or pWord throws
        // NullPointerException before any request is made. This method writes no debug log.
        sendWithParams(4,
                "http://api.example/svc/MainService.svc/Progress", HeaderBuilder
                        .create()
                        .put("UserPhoneNum", phoneNum.trim())
                        .put("UserPWD", pWord.trim()).getHeaders()
        );

    }

    /**
     * 进度信息-根据项目编号获取进度图片列表
     *
     * @param projectNumber 项目编号
     */
    public void getProjectImageProgressImage(String projectNumber,
                                             String progressNumber) {

        // For example, projectNumber "P1" and progressNumber "3" produce the path
        // .../Progress/P1/3, and the response arrives under code 8.
        sendRequest(8,
                "http://api.example/svc/MainService.svc/Progress/" + projectNumber + "/" + progressNumber);
        LogUtil.debug("test", "Api.getProjectImageProgressImage =http://api.example/svc/MainService.svc/Progress/" + projectNumber + "/" + progressNumber);

    }

    /**
     * 进度信息-添加进度
     *
     */
    public void insertProgress(String progressInfo) {

        // progressInfo is sent unchanged as the JSON body; this method neither builds nor checks
        // it, so the caller must pass well-formed JSON.
        sendJson(7, "http://api.example/svc/MainService.svc/Progress/Insert",
                progressInfo);
        LogUtil.debug("test", "Api.ProgressInsert =http://api.example/svc/MainService.svc/Progress/Insert");
    }

    /**
     * 待整改-根据项目及界面编号获取项目基本信息
     *
     * @param projectNumber 项目编号 recordNumber 界面编号
     */
    public void getPendingRectifyBaseInfo(String projectNumber,
                                          String recordNumber) {

        // The order of the path segments matters: the project number comes first and the record
        // number second. Swapping the two arguments still produces a valid-looking URL.
        sendRequest(9,
                "http://api.example/svc/MainService.svc/DailyInspect/" + projectNumber + "/" + recordNumber);
        LogUtil.debug("test", "Api.getPendingRectifyBaseInfo =http://api.example/svc/MainService.svc/DailyInspect/" + projectNumber + "/" + recordNumber);
    }

    /**
     * 待整改检查意见-根据项目及界面编号获取检查意见列表
     *
     * @param projectNumber 项目编号 recordNumber 界面编号
     */
    public void getPendingRectifyDetailInfo(String projectNumber,
                                            String recordNumber) {

        // This uses the same two path values as getPendingRectifyBaseInfo under a longer prefix
        // and code 10, so the two results can be requested side by side and told apart.
        sendRequest(10,
                "http://api.example/svc/MainService.svc/DailyInspect/NormLanInspection/" + projectNumber + "/" + recordNumber);
        LogUtil.debug("test", "Api.getPendingRectifyDetailInfo =http://api.example/svc/MainService.svc/DailyInspect/NormLanInspection/" + projectNumber + "/" + recordNumber);
    }

    /**
     * 生成整改通知单-根据整改通知单编号获取整改通知单
     *
     * @param projectNumber 项目编号 recordNumber 界面编号  InspectOrderId界面编号 checkFormNumber 检查表编号 TZSNo 整改编号
     */
    public void generateConstructionNotice(String projectNumber, String recordNumber, String InspectOrderId, String checkFormNumber, String TZSNo, String orderId) {

        // Six values are joined with '/' in the order given. For example,
        // ("P","R","I","C","T","O") produces .../DailyInspect/Word/P/R/I/C/T/O, so all six must be
        // non-empty to keep the segment count fixed.
        sendRequest(12,
                "http://api.example/svc/MainService.svc/DailyInspect/Word/" + projectNumber + "/" + recordNumber + "/" + InspectOrderId + "/" + checkFormNumber + "/" + TZSNo + "/" + orderId);
        LogUtil.debug("test", "Api.generateConstructionNotice =http://api.example/svc/MainService.svc/DailyInspect/Word/" + projectNumber + "/" + recordNumber + "/" + InspectOrderId + "/" + checkFormNumber + "/" + TZSNo + "/" + orderId);
    }

    /**
     * 待整改-获取检查图片
     *
     * @param projectNumber 项目编号 recordNumber 界面编号 fileNumber 文件编号
     */
    public void getPendingRectifyInspectImage(String projectNumber,
                                              String recordNumber, String fileNumber) {

        // The prefix .../DailyInspect/Photo/ is shared with getPendingRectifyOneOfAppImage; three
        // values are appended here versus five there, so the path depth separates the two calls.
        sendRequest(11,
                "http://api.example/svc/MainService.svc/DailyInspect/Photo/" + projectNumber + "/" + recordNumber
                        + "/" + fileNumber);
        LogUtil.debug("test", "Api.getPendingRectifyInspectImage =http://api.example/svc/MainService.svc/DailyInspect/Photo/" + projectNumber + "/" + recordNumber
                + "/" + fileNumber);

    }

    /**
     * 待整改-上传整改项目检查意见
     */
    public void uploadOneOfPendingRectifyImage(String imageInfo) {

        // The caller supplies the serialized JSON body; the log line below records only the
        // endpoint, not the body.
        sendJson(13, "http://api.example/svc/MainService.svc/DailyInspect/Photo/Insert",
                imageInfo);
        LogUtil.debug("test", "Api.uploadOneOfPendingRectifyIMG =http://api.example/svc/MainService.svc/DailyInspect/Photo/Insert");
    }


    /**
     * 复工申请-根据项目编号、界面编号获取复工申请
     */
    public void getPendingRectifyOneOfApplication(String projectNumber,
                                                  String recordNumber, String orderId) {

        // Code 18; three path values, in the order project, record, order id.
        sendRequest(18,
                "http://api.example/svc/MainService.svc/DailyInspect/NormLan/Result/" + projectNumber + "/" + recordNumber
                        + "/" + orderId);
        LogUtil.debug("test", "Api.getPendingRectifyOneOfApplication =http://api.example/svc/MainService.svc/DailyInspect/NormLan/Result/" + projectNumber + "/" + recordNumber
                + "/" + orderId);
    }

    /**
     * 待整改-上传整改结果
     */
    public void uploadRectifyResult(String belongedTo,
                                    String recordNumber, String checkFormNumber, String tZSNo,
                                    String normLanID, String inspectType, String rectifiReplySituation) {

        // None of these values is trimmed, unlike in login and updateMsgStatus. Null entries go
        // into the map as they are, and what becomes of them depends on HeaderBuilder and
        // sendWithParams.
        sendWithParams(14, "http://api.example/svc/MainService.svc/DailyInspect/NormLan/Insert",
                HeaderBuilder
                        .create()
                        .put("BelongedTo", belongedTo)
                        .put("RecordNumber", recordNumber)
                        .put("CheckFormNumber", checkFormNumber)
                        .put("TZSNo", tZSNo).put("NormLanID", normLanID)
                        .put("InspectType", inspectType)
                        .put("RectifiReplySituation", rectifiReplySituation)
                        .getHeaders());
        // The log label differs from the method name, which matters when searching logs for this
        // call.
        LogUtil.debug("test", "Api.uploadPendingRectifyResult =http://api.example/svc/MainService.svc/DailyInspect/NormLan/Insert");
    }

    /**
     * Sends five path values under the same Photo prefix as getPendingRectifyInspectImage, using
     * code 19 instead of 11.
     */
    public void getPendingRectifyOneOfAppImage(String projectNumber, String recordNumber, String InspectOrderId, String checkNumber, String fileNumber) {

        sendRequest(19,
                "http://api.example/svc/MainService.svc/DailyInspect/Photo/" + projectNumber + "/" + recordNumber + "/" + InspectOrderId + "/" + checkNumber + "/" + fileNumber);
        LogUtil.debug("test", "Api.getPendingRectifyOneOfAppImage =http://api.example/svc/MainService.svc/DailyInspect/Photo/" + projectNumber + "/" + recordNumber + "/" + InspectOrderId + "/" + checkNumber + "/" + fileNumber);
    }

    //增加复工申请
    public void submitRectifyApplicationImageInfo(String imageInfo) {
        // Code 16; posts the caller's JSON to the return-to-work insert endpoint.
        sendJson(16,
                "http://api.example/svc/MainService.svc/DailyInspect/ReturnToWorkApply/Insert", imageInfo);
        LogUtil.debug("test", "Api.submitPendingRectifyApplicationImageInfo =http://api.example/svc/MainService.svc/DailyInspect/ReturnToWorkApply/Insert");
    }

    //添加流程
    public void submitApplicationProcess(String author, String authorname, String orderid, String workflowtype, String workflowtitle) {
        // Five workflow fields go into the map under fixed keys. createWorkflow targets a workflow
        // endpoint too, but with a JSON body from ApiUrls instead.
        sendWithParams(15, "http://api.example/svc/MainService.svc/WorkFlowCreate",
                HeaderBuilder
                        .create()
                        .put("Author", author)
                        .put("AuthorName", authorname)
                        .put("OrderId", orderid)
                        .put("WorkflowType", workflowtype)
                        .put("WorkflowTitle", workflowtitle)
                        .getHeaders());
        LogUtil.debug("test", "Api.submitApplicationProcess =http://api.example/svc/MainService.svc/WorkFlowCreate");
    }

    /**
     * 复工申请-获取图片信息
     */
    public void getPendingRectifyApplicationImage(String checkInspectNumber,
                                                  String recordNumber, String fileNumber, String gxwgUrl) {

        // The last segment gxwgUrl is appended raw; if it holds a URL or a path, its own '/'
        // characters split into extra segments of this request.
        sendRequest(17,
                "http://api.example/svc/MainService.svc/DailyInspect/ReturnToWorkApply/Photo/" + checkInspectNumber + "/" + recordNumber
                        + "/" + fileNumber + "/" + gxwgUrl);
        LogUtil.debug("test", "Api.getPendingRectifyApplicationImage =http://api.example/svc/MainService.svc/DailyInspect/ReturnToWorkApply/Photo/" + checkInspectNumber + "/" + recordNumber
                + "/" + fileNumber + "/" + gxwgUrl);
    }

    /**
     * 待整改-获取检查图片
     */
    public void getPendingRectifyModifyInspectImage(String checkInspectNumber,
                                                    String recordNumber, String fileNumber, String orderId) {
        // The base comes from ApiUrls.dailyInspectPhotoCurrentUrl rather than a literal, so
        // changing that constant moves this call without affecting the other Photo requests.
        sendRequest(21,
                ApiUrls.dailyInspectPhotoCurrentUrl + checkInspectNumber + "/" + recordNumber
                        + "/" + fileNumber + "/" + orderId);
        LogUtil.debug("test", "Api.getPendingRectifyModifyInspectImage =" + ApiUrls.dailyInspectPhotoCurrentUrl + checkInspectNumber + "/" + recordNumber
                + "/" + fileNumber + "/" + orderId);
    }

    /**
     * 首页-根据用户编号获取项目信息
     */
    public void getProjectInfoByUserNumber(String userId,
                                           String projectID) {
        // Code 39; userId and projectID are appended to ApiUrls.getProjectUrl, separated by '/'.
        sendRequest(39,
                ApiUrls.getProjectUrl + userId + "/" + projectID);
        LogUtil.debug("test", "Api.getProjectInfoByUserNumber =" + ApiUrls.getProjectUrl + userId + "/" + projectID);
    }

    /**
     * 根据用户编号获取项目信息
     */
    public void getProject(String strUserNumber) {
        // Code 50; only the user number is put into the path. The log below uses the tag "dev"
        // instead of "test".
        sendRequest(50,
                "http://api.example/svc/MainService.svc/Project/" + strUserNumber);
        LogUtil.debug("dev", "Api.Project+strUserNumber=http://api.example/svc/MainService.svc/Project/" + strUserNumber);
    }

    /**
     * 根据项目ID、企业编号获取项目信息
     */
    public void getProjectEnt(String strProjectID, String strEntNumber) {
        // For example, ("12", "E7") produces .../ProjectEnt/12/E7. This log also uses the "dev"
        // tag, under the same label as getProject.
        sendRequest(51,
                "http://api.example/svc/MainService.svc/ProjectEnt/" + strProjectID + "/" + strEntNumber);

        LogUtil.debug("dev", "Api.Project+strUserNumber=http://api.example/svc/MainService.svc/ProjectEnt/" + strProjectID + "/" + strEntNumber);
    }

    //获取详细检查自检信息
    public void getProjectInspectSelfRecording(String projectID, String recordNumber, String fileNumber) {
        // Code 55; three values, in the order project, record, file.
        sendRequest(55,
                "http://api.example/svc/MainService.svc/ProjectInspect/SelfRecording/" + projectID + "/" + recordNumber + "/" + fileNumber);
        LogUtil.debug("test", "Api.ProjectInspectSelfRecording =http://api.example/svc/MainService.svc/ProjectInspect/SelfRecording/" + projectID + "/" + recordNumber + "/" + fileNumber);
    }

    //首页-检查自检
    public void checkProjectSelfCheck(String info) {
        // Code 54; the caller's JSON is posted to the self-check info-and-image endpoint.
        sendJson(54,
                "http://api.example/svc/MainService.svc/ProjectInspect/SelfRecordingInfoAndImg", info);

        LogUtil.debug("test", "Api.ProjectInspectSelfCheck =http://api.example/svc/MainService.svc/ProjectInspect/SelfRecordingInfoAndImg");
    }

    /**
     * Code 53; a single user-number segment is appended.
     */
    public void getProjectContentProfile(String UserNumber) {
                // The log line below does not include UserNumber, so the logged URL ends at the
                // prefix.
                sendRequest(53,
                "http://api.example/svc/MainService.svc/ProjectInspect/ContentProfile/" + UserNumber);
        LogUtil.debug("test", "Api.getPendingRectifyBaseInfo =http://api.example/svc/MainService.svc/ProjectInspect/ContentProfile/");
    }

    /**
     * 项目巡检-获取自检记录
     *
     * @param projectID   项目ID
     * @param recordnum 记录编号
     */
    public void getPendingRecifyDetailSelfRecords(String projectID, String recordnum, String selfRecordingID, String imgUrl) {
        // Four values are appended to ApiUrls.detailSelfRecordingUrl. The arguments match those of
        // the three image methods below, but the base constant and code 23 differ.
        sendRequest(23,
                ApiUrls.detailSelfRecordingUrl + projectID + "/" + recordnum + "/" + selfRecordingID + "/" + imgUrl);
        LogUtil.debug("test", "Api.getPendingRecifyDetailSelfRecords =" + ApiUrls.detailSelfRecordingUrl + projectID + "/" + recordnum + "/" + selfRecordingID + "/" + imgUrl);
    }

    //获取DetailSelfImg图片
    public void getDetailSelfRecordImg(String projectID, String recordnum, String selfRecordingID, String imgUrl) {
        // This, getDetailSelfRecordImgBefore and getDetailSelfRecordImgAfter build the identical
        // URL from ApiUrls.detailSelfRecordImgUrl; they differ only in the code handed to
        // sendRequest (24, 62, 59).
        sendRequest(24,
                ApiUrls.detailSelfRecordImgUrl + projectID + "/" + recordnum + "/" + selfRecordingID + "/" + imgUrl);
        LogUtil.debug("test", "Api.getDetailSelfRecordImg =" + ApiUrls.detailSelfRecordImgUrl + projectID + "/" + recordnum + "/" + selfRecordingID + "/" + imgUrl);
    }

    //获取DetailSelfImg图片
    public void getDetailSelfRecordImgBefore(String projectID, String recordnum, String selfRecordingID, String imgUrl) {
        // Code 62 is the only difference from getDetailSelfRecordImg; the path is built the same
        // way.
        sendRequest(62,
                ApiUrls.detailSelfRecordImgUrl + projectID + "/" + recordnum + "/" + selfRecordingID + "/" + imgUrl);
        LogUtil.debug("test", "Api.WHAT_getDetailSelfRecordImgBefore =" + ApiUrls.detailSelfRecordImgUrl + projectID + "/" + recordnum + "/" + selfRecordingID + "/" + imgUrl);
    }

    //获取DetailSelfImg图片
    public void getDetailSelfRecordImgAfter(String projectID, String recordnum, String selfRecordingID, String imgUrl) {
        // Code 59; the request is the same as getDetailSelfRecordImg's, and it also logs under
        // that method's label, so only the code tells them apart.
        sendRequest(59,
                ApiUrls.detailSelfRecordImgUrl + projectID + "/" + recordnum + "/" + selfRecordingID + "/" + imgUrl);
        LogUtil.debug("test", "Api.getDetailSelfRecordImg =" + ApiUrls.detailSelfRecordImgUrl + projectID + "/" + recordnum + "/" + selfRecordingID + "/" + imgUrl);
    }

    //日常巡检-保存自检结果保存
    public void saveSelfRecordResult(String data) {
        // Code 56; data is posted as the JSON body to ApiUrls.saveSelfRecordResultUrl.
        sendJson(56, ApiUrls.saveSelfRecordResultUrl,
                data);
        LogUtil.debug("test", "Api.SaveSelfRecordResult =" + ApiUrls.saveSelfRecordResultUrl);
    }

    /**
     * 项目巡检--获取任务完成的通知（每日巡检)
     *
     * @param checkInspectNumber 项目编号
     * @param inspectOrderId     巡检表编号
     * @param notificationNumber 通知ID
     */
    public void getNotificationInfoList(String checkInspectNumber,
                                        String inspectOrderId, String notificationNumber) {
        // For example, ("C1","O2","N3") gives notificationInfoUrl + "C1/O2/N3", with no separator
        // added before the first value.
        sendRequest(22,
                ApiUrls.notificationInfoUrl + checkInspectNumber + "/" + inspectOrderId
                        + "/" + notificationNumber);
        LogUtil.debug("test", "Api.getNotificationInfoList =" + ApiUrls.notificationInfoUrl + checkInspectNumber + "/" + inspectOrderId
                + "/" + notificationNumber);
    }

    //日常巡检-根据项目编号获取通知
    public void getDailyNotificationInfo(String projectID, String orderId) {
        // Code 58; two segments, project then order id.
        sendRequest(58,
                ApiUrls.dailyNotificationInfoUrl + projectID + "/" + orderId);
        LogUtil.debug("test", "Api.DailyNotificationInfo =" + ApiUrls.dailyNotificationInfoUrl + projectID + "/" + orderId);
    }

    //日常巡检-获取通知完成时间
    public void getNotificationCompleteDates(String checkInspectNumber, String inspectOrderId, String notificationNumber) {
        // This takes the same three arguments as getNotificationInfoList but uses the
        // dailyNotificationInfoDirUrl base and code 61.
        sendRequest(61,
                ApiUrls.dailyNotificationInfoDirUrl + checkInspectNumber + "/" + inspectOrderId+"/"+notificationNumber);
        LogUtil.debug("test", "Api.getNotificationCompleteDates =" + ApiUrls.dailyNotificationInfoDirUrl +checkInspectNumber + "/" + inspectOrderId+"/"+notificationNumber);
    }

    /**
     * 保存反馈信息
     */
    public void submitFeedback(String data) {
        // Code 52; the caller's JSON is posted, and this method writes no log line.
        sendJson(52, "http://api.example/svc/MainService.svc/FeedBack/Insert",
                data);

    }

    /**
     * 登录记录
     */
    public void saveLoginRecord(String phoneNum, String versionNum, String clientId, String terminalNumber, String Online, String date) {
        // LoginTerminal and AccountTypes are fixed literals; the other five values come from the
        // caller untrimmed, and date is passed as the caller formatted it.
        Map<String, String> header = HeaderBuilder
                .create()
                .put("LoginName", phoneNum)
                .put("LoginTerminal", "移动端")
                .put("VersionNum", versionNum)
                .put("ClientID", clientId)
                .put("TerminalNumber", terminalNumber)
                .put("Online", Online)
                .put("LoginDate", date).put("AccountTypes", "1").getHeaders();
        // The log is written before the request, so it appears even if sendWithParams then fails.
        LogUtil.debug("test", "PushContent LoginRecord 时间为 = " + date);
        // Code 5; the map built above is the only request content.
        sendWithParams(5, "http://api.example/svc/MainService.svc/User/LoginRecord", header);
    }

    //修改密码
    public void updateUserInfoPwd(String userId, String oldPWD, String newPWD) {
        // The user id and both passwords are placed into the path as they are, so none of them may
        // contain '/'.
        sendRequest(20,
                "http://api.example/svc/MainService.svc/UserInfoUpdatePwd/" + userId + "/" + oldPWD + "/" + newPWD);
        // passwords are kept out of the log
        LogUtil.debug("test", "Api.UserInfoUpdatePwd =http://api.example/svc/MainService.svc/UserInfoUpdatePwd/" + userId);
    }

    //获取任务执行人
    public void getTaskUserList(String UserID, String projectID, String OperatorType) {
        // Code 40; the order is user, project, operator type.
        sendRequest(40,
                ApiUrls.getUserListUrl + UserID + "/" + projectID + "/" + OperatorType);
        LogUtil.debug("test", "Api.taskGetUserList =" + ApiUrls.getUserListUrl + UserID + "/" + projectID + "/" + OperatorType);
    }

    //删除任务
    public void deleteTask(String id) {
        // Code 27; the task id alone is appended to ApiUrls.deleteTaskUrl.
        sendRequest(27,
                ApiUrls.deleteTaskUrl + id);
        LogUtil.debug("test", "Api.taskDelete =" + ApiUrls.deleteTaskUrl + id);
    }

    //完成任务
    public void completeTask(String checkNumber, String recordNumber, String filenumber) {
        // Code 26; three segments, check number, record number, file number.
        sendRequest(26,
                ApiUrls.completeTaskUrl + checkNumber + "/" + recordNumber + "/" + filenumber);
        LogUtil.debug("test", "Api.taskComplete =" + ApiUrls.completeTaskUrl + checkNumber + "/" + recordNumber + "/" + filenumber);
    }

    //任务评论列表
    public void getTaskCommentList(String orderId) {
        // Code 28; the four list methods that follow each take a single orderId and differ only in
        // their base constant and code (28–31).
        sendRequest(28,
                ApiUrls.getTaskCommentListUrl + orderId);
        LogUtil.debug("test", "Api.taskGetTaskCommentLis =" + ApiUrls.getTaskCommentListUrl + orderId);
    }

    //任务附件记录列表
    public void getTaskFileRecList(String orderId) {
        // Code 29; orderId is appended to ApiUrls.getTaskFileRecListUrl.
        sendRequest(29,
                ApiUrls.getTaskFileRecListUrl + orderId);
        LogUtil.debug("test", "Api.taskGetTaskFileRecList =" + ApiUrls.getTaskFileRecListUrl + orderId);
    }

    //任务调动信息列表
    public void getTaskInfoList(String orderId) {
        // Code 30; orderId is appended to ApiUrls.getTaskInfoListUrl.
        sendRequest(30,
                ApiUrls.getTaskInfoListUrl + orderId);
        LogUtil.debug("test", "Api.taskGetTaskInfoList =" + ApiUrls.getTaskInfoListUrl + orderId);
    }

    //任务日志列表
    public void getTaskLogList(String orderId) {
        // Code 31; orderId is appended to ApiUrls.getTaskLogListUrl.
        sendRequest(31,
                ApiUrls.getTaskLogListUrl + orderId);
        LogUtil.debug("test", "Api.taskGetTaskLogList =" + ApiUrls.getTaskLogListUrl + orderId);
    }

    //评论任务
    public void commentTask(String comment) {
        // Code 32; the seven task write methods from here on (32–38) post a caller-built JSON body
        // to a fixed ApiUrls endpoint.
        sendJson(32, ApiUrls.taskCommentUrl,
                comment);
        LogUtil.debug("test", "Api.taskComment =" + ApiUrls.taskCommentUrl);
    }

    //添加任务附件记录
    public void addTaskFileRecord(String data) {
        // Code 33; posts data to ApiUrls.taskFileRecUrl.
        sendJson(33, ApiUrls.taskFileRecUrl,
                data);
        LogUtil.debug("test", "Api.taskAddFileRec =" + ApiUrls.taskFileRecUrl);
    }

    //添加任务调动信息
    public void addTaskInfo(String data) {
        // Code 34; posts data to ApiUrls.taskInfoUrl.
        sendJson(34, ApiUrls.taskInfoUrl,
                data);
        LogUtil.debug("test", "Api.taskAddTaskInfo =" + ApiUrls.taskInfoUrl);
    }

    //添加任务日志
    public void addTaskLog(String data) {
        // Code 35; posts data to ApiUrls.taskLogUrl.
        sendJson(35, ApiUrls.taskLogUrl,
                data);
        LogUtil.debug("test", "Api.taskAddTaskLog =" + ApiUrls.taskLogUrl);
    }

    //添加执行人
    public void addParticipant(String data) {
        // Code 36; posts data to ApiUrls.taskParticipantsUrl.
        sendJson(36, ApiUrls.taskParticipantsUrl,
                data);
        LogUtil.debug("test", "Api.taskAddParticipant =" + ApiUrls.taskParticipantsUrl);
    }

    //添加处理记录
    public void addProcessingRecords(String data) {
        // Code 37; posts data to ApiUrls.taskProcessingRecordsUrl.
        sendJson(37, ApiUrls.taskProcessingRecordsUrl,
                data);
        LogUtil.debug("test", "Api.taskAddProcessingRecords =" + ApiUrls.taskProcessingRecordsUrl);
    }

    //修改任务
    public void updatePartTaskInfo(String data) {
        // Code 38; posts data to ApiUrls.updatePartTaskInfoUrl.
        sendJson(38, ApiUrls.updatePartTaskInfoUrl,
                data);
        LogUtil.debug("test", "Api.taskUpdatePartTaskInfo =" + ApiUrls.updatePartTaskInfoUrl);
    }

    /**
     * 更新消息状态
     */
    public void updateMsgStatus(String UserName, String ContentID, String MemuType, String status) {
        // All four values are trimmed, so any null argument throws NullPointerException before a
        // request is sent. The key "MemuType" is spelled as shown and must match what the endpoint
        // reads.
        Map<String, String> header = HeaderBuilder
                .create()
                .put("UserName", UserName.trim())
                .put("ContentID", ContentID.trim())
                .put("MemuType", MemuType.trim())
                .put("Status", status.trim())
                .getHeaders();
        // Code 25; the trimmed map is sent to ApiUrls.messageStatusUpdateUrl.
        sendWithParams(25, ApiUrls.messageStatusUpdateUrl,
                header
        );
        LogUtil.debug("test", "Api.updateMsgStatus =" + ApiUrls.messageStatusUpdateUrl);

    }

    /**
     * 上传用户头像
     */
    public void uploadHeaderImage(String userNumber, String headImgUrl) {
        // No image data is sent here, only the two strings; headImgUrl must already point to an
        // image stored elsewhere.
        Map<String, String> header = HeaderBuilder
                .create()
                .put("HeadImgUrl", headImgUrl)
                .put("UserNumber", userNumber)
                .getHeaders();
        // Code 42; the map goes to ApiUrls.updateHeadImgUrl.
        sendWithParams(42, ApiUrls.updateHeadImgUrl,
                header
        );
        LogUtil.debug("test", "Api.uploadHeaderImage =" + ApiUrls.updateHeadImgUrl);

    }

    /**
     * 搜索项目
     */
    public void searchProject(String projectName) {
        // projectName is handed to sendJson as the whole body, so the caller must pass it already
        // in the JSON form the endpoint expects, not a bare name.
        sendJson(57, ApiUrls.searchProjectUrl, projectName);
        LogUtil.debug("test", "Api.SearchProject =" + ApiUrls.searchProjectUrl);


    }

    /**
     * Posts a caller-built JSON body with code 60, unlike submitApplicationProcess, which sends a
     * parameter map to another workflow endpoint.
     */
    public void createWorkflow(String info) {
        sendJson(60, ApiUrls.workFlowCreateLinkUrl, info);

        LogUtil.debug("test", "Api.WorkFlowCreate =" + ApiUrls.workFlowCreateLinkUrl);


    }

    public void getUnreadNum(String userId) {
        // A fixed segment "jianantong" is placed before the user id. For example, userId "u9"
        // produces unReadNumUrl + "jianantong/u9".
        sendRequest(41,
                ApiUrls.unReadNumUrl + "jianantong" + "/" + userId);
        LogUtil.debug("test", "Api.getUnreadNum =" + ApiUrls.unReadNumUrl + "jianantong" + "/" + userId);

    }

    /**
     * 整改回执
     * CompCheck
     */
    public void getCompCheck(String data) {
        // Code 63; despite the "get" name, this posts data as a JSON body to
        // ApiUrls.saveRectificatedUrl.
        sendJson(63, ApiUrls.saveRectificatedUrl,
                data);
        LogUtil.debug("test", "Api.CompCheck =" + ApiUrls.saveRectificatedUrl);
    }
}
