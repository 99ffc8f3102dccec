/*
 * Forgot-password reply model that adds no fields beyond those inherited from BaseResponse.
 */
package com.selbebex.asianlifts.modal;

public class ForgotPasswordResponse extends BaseResponse{

}
