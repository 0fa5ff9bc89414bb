/*
 * Sends the account requests: each method builds either a path or a string map and passes it,
 * together with a request-type code, to the BaseRequest helpers. The results go to the listener
 * given at construction. Login and reset post maps through sendWithParams, while verification
 * appends path segments and goes out through sendRequest. The codes 0, 43 and 44 let the listener
 * tell the responses apart.
 */
package cn.ellerex.jianantong.http.api;

import cn.ellerex.jianantong.http.AsyncListener;
import cn.ellerex.jianantong.http.HeaderBuilder;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.Map;

/**
 * 用户管理相关接口
 */
public class UserRequest extends BaseRequest {
    /**
     * This listener receives the outcome of every request this instance sends.
     */
    public UserRequest(AsyncListener listener) {
        super(listener);
    }

    /**
     * 用户登录
     */
    public void login(String phone, String pwd, String accountTypes) {
        // HeaderBuilder serves only as a key-value map builder here; the resulting map becomes the
        // posted parameters.
        Map<String, String> params = HeaderBuilder.create()
                .put("UserPhone", phone)//电话
                .put("UserPWD", pwd)//密码
                .put("AccountTypes", accountTypes)//账号类型
                .getHeaders();
        // Only the key set is logged, so the phone and password values are not written out.
        LogUtil.debug("test", "登录验证 params.keySet()=" + params.keySet());
        // Type 0 is shared with loginWithTerminal, so the listener cannot tell the two login
        // variants apart by type.
        sendWithParams(0, ApiUrls.userLoginUrl, params);
    }

    //用户登陆，中间带设备终端号
    public void loginWithTerminal(String phone, String pwd, String number, String accountTypes) {
        // Same fields as login plus TerminalNumber.
        Map<String, String> params = HeaderBuilder.create()
                .put("UserPhone", phone)
                .put("UserPWD", pwd)
                .put("TerminalNumber", number)
                .put("AccountTypes", accountTypes)
                .getHeaders();
        LogUtil.error("test", "登录 params.keySet()=" + params.keySet());
        sendWithParams(0, ApiUrls.userLoginUrl, params);
    }

    //验证是否允许重置密码
    public void verifyResetPassword(String userPhone, String cardId, String accountTypes) {
        LogUtil.debug("test", "重置密码 验证 链接 =" + ApiUrls.pwdVerificationUrl + userPhone + "/" + cardId + "/" + accountTypes);
        // Segment order is phone, card id, account type: phone "138", card "X1" and type "2" give
        // pwdVerificationUrl + "138/X1/2". Values are appended unencoded, so a "/" inside any
        // value adds a segment.
        sendRequest(43, ApiUrls.pwdVerificationUrl + userPhone + "/" + cardId + "/" + accountTypes);//重置密码 验证 链接
    }


    //重置密码 提交
    public void resetPassword(String userPhone, String userPWD, String userCardId, String accountTypes) {
        Map<String, String> params = HeaderBuilder.create()
                .put("UserPhone", userPhone)
                .put("UserPWD", userPWD)
                .put("UserCardID", userCardId)
                .put("AccountTypes", accountTypes)
                .getHeaders();
        LogUtil.debug("test", "重置密码 params.keySet()=" + params.keySet());
        // Type 44 separates the reset result from the verification result, which uses 43.
        sendWithParams(44, ApiUrls.resetPasswordUrl, params);//重置密码
    }

}
