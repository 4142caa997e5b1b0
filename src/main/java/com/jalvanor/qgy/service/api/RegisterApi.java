/*
 * Static calls for account work: checking third-party accounts, sending and checking SMS codes,
 * and registering. Each call builds its own ApiParams, adds its keys and queues a typed request as
 * a POST to INTERFACE_URL plus an endpoint name. Nothing is returned; the outcome or the error
 * reaches the listener given.
 */
package com.jalvanor.qgy.service.api;

import static com.jalvanor.qgy.config.ApiConfig.INTERFACE_URL;

import android.content.Context;
import android.text.TextUtils;

import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.entity.DataEntity;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.interfaces.NetworkRequests;
import com.jalvanor.qgy.interfaces.ApiParams;
import com.jalvanor.qgy.utils.AppPreferences;

/**
 * 帐号相关的接口
 * 
 */
public class RegisterApi {

	
	
	/**
	 * 三方帐号验证
	 * 
	 * @param uuid
	 *            第三方的id
	 * @param platform
	 *            平台类型
	 * @param responseListener
	 */
	public static void thirdAccountVerification(String uuid,
			String platform, BaseRequest.ResponseListener<DataEntity> responseListener) {
		// Each method builds a fresh ApiParams, so keys never carry over from one call to the
		// next.
		ApiParams params = new ApiParams();
		params.put("uuid", uuid);
		// The platform argument is sent under the key type.
		params.put("type", platform);

		// Method 1 is Volley's Request.Method.POST, and the reply is parsed into DataEntity for
		// responseListener.
		NetworkRequests
				.addRequest(new ThirdAccountVerificationRequest(1,
						INTERFACE_URL + "third_account_verification",
						DataEntity.class, responseListener, params));
	}
	
	/**
	 * 发送手机验证码
	 * 
	 * @param phoneNum
	 *            手机号
	 * @param type
	 *            验证码类型
	 * @param responseListener
	 */
	public static void phoneVerification(String phoneNum, String type,
			BaseRequest.ResponseListener<DataEntity> responseListener) {
		// The default constructor sends the stored login token, unlike the tagged overload below.
		ApiParams params = new ApiParams();
		params.put("phoneNum", phoneNum);
		params.put("type", type);

		NetworkRequests.addRequest(new PhoneVerificationRequest(
				1, INTERFACE_URL + "phone_verification",
				DataEntity.class, responseListener, params));
	}
	
	
	/**
	 * 发送手机验证码
	 * 
	 * @param phoneNum
	 *            手机号
	 * @param type
	 *            验证码类型
	 * @param tag
	 *            标识码
	 * @param responseListener
	 */
	public static void phoneVerification(String phoneNum, String type,String tag,
			BaseRequest.ResponseListener<DataEntity> responseListener) {
		// This overload builds params with tag. Otherwise it sends the same keys to the same
		// endpoint as the two-argument version, through its own request class.
		ApiParams params = new ApiParams(tag);
		// ApiParams(tag) stores tag under the key token in place of the stored login token, and a
		// null or empty tag is left out of the sign.
		params.put("phoneNum", phoneNum);
		params.put("type", type);

		// Same endpoint name as the two-argument version, but a different request class.
		NetworkRequests.addRequest(new PhoneVerificationWithTagRequest(
				1, INTERFACE_URL + "phone_verification",
				DataEntity.class, responseListener, params));
	}

	
	
	/**
	 * 新发送验证码接口
	 * @param phoneNum
	 * @param type
	 * @param tag  标识码
	 * @param responseListener
	 */
	public static void verificationCodeNew(String phoneNum, String type,String tag,
			BaseRequest.ResponseListener<DataEntity> responseListener) {
		// Same keys and tag handling as the tagged phoneVerification, but the call goes to
		// verification_code_new.
		ApiParams params = new ApiParams(tag);
		params.put("phoneNum", phoneNum);
		params.put("type", type);

		NetworkRequests.addRequest(new VerificationCodeNewRequest(
				1, INTERFACE_URL + "verification_code_new",
				DataEntity.class, responseListener, params));
	}
	
	/**
	 * 发送注册请求
	 * 
	 * @param phoneNum
	 *            手机号
	 * @param password
	 *            密码
	 * @param codeNum
	 *            短信验证码
	 * @param name
	 *            用户名字
	 * @param idCardNum
	 *            身份证号码
	 * @param responseListener
	 */
	public static void register(Context context, String phoneNum, String password,
			String codeNum, String name, String idCardNum,
			BaseRequest.ResponseListener<UserInfoEntity> responseListener) {


		// Registration also sends the stored login token, since ApiParams is built without an
		// argument.
		ApiParams params = new ApiParams();
		// context is used only to read the stored registration id.
		String registrationId = AppPreferences.getInstance()
				.getJpushRegistId(context);
		// A null or empty stored registration id is replaced by the fixed string "jpush", so
		// registrationId is never sent empty.
		if (TextUtils.isEmpty(registrationId)) {
			registrationId = "jpush";
		}
		
		// The order of these puts has no effect, because the map is a HashMap and the sign sorts
		// the keys before joining them.
		params.put("phoneNum", phoneNum);
		params.put("password", password);
		params.put("registrationId", registrationId);
		params.put("codeNum", codeNum);
		params.put("name", name);
		// name and idCardNum are sent as given; a null or empty value is dropped from the sign.
		params.put("idCardNum", idCardNum);
		NetworkRequests.addRequest(new RegisterRequest(1,
				INTERFACE_URL + "register", UserInfoEntity.class,
				responseListener, params));
	}
	
	/**
	 * 校验验证码
	 * 
	 * @param phoneNum			手机号
	 * @param codeType			验证码类型
	 * @param code				验证码
	 * @param responseListener
	 */
	public static void verifyCode(
			String phoneNum, String codeType, String code,
			BaseRequest.ResponseListener<CommontResponseEntity> responseListener) {

		ApiParams params = new ApiParams();
		params.put("phoneNum", phoneNum);
		// Here the kind of code is sent under codeType, whereas phoneVerification uses type.
		params.put("codeType", codeType);
		params.put("code", code);

		// This reply is parsed into CommontResponseEntity rather than DataEntity.
		NetworkRequests.addRequest(new VerificationRequest(1,
				INTERFACE_URL + "verification", CommontResponseEntity.class,
				responseListener, params));
	}
	
}
