package com.selbebex.asianlifts.utils;

/**
 * This class is used to hold static references of constants used in the application.
 */
public class AppConstant {
    // Request code of the daily app info alarm
    public static Integer MORNING_ALARM_REQ_CODE = 444;
    /**
     * Intent extra key for the gallery category id.
     */
    public static String GALLERY_CATEGORY_EXTRA = "CategoryIdExtra";
    //extra to send category name to service category list activity.
    public static String GALLERY_CATEGORY_NAME_EXTRA = "CategoryNameExtra";
    //Extra to send Service Id
    public static String SERVICE_ID_EXTRA = "ServiceIdExtra";

    /**
     * Unlike the extras above, these are final and cannot be reassigned at runtime.
     */
    public static final String SUPPORT_SERVICE_ID_EXTRA = "SupportServiceIdExtra";
    public static final String CUSTOMER_DETAILS_EXTRA = "CustomerDetailsExtra";

    //ServiceStatus
    public static final String SERVICE_STATUS_OPEN = "Open";
    /**
     * Status texts differ from the constant names; for example, CLOSE holds "Completed". Any
     * comparison with server values depends on the exact text, including case and spaces.
     */
    public static final String SERVICE_STATUS_INPRORESS = "In Progress";
    public static final String SERVICE_STATUS_CLOSE = "Completed";
    //Constant for Full Size Extra
    public static final String FULLSIZE_IMAGE_EXTRA = "Fullsize Image extra";
    public static final String FULLSIZE_IMAGE_POSITION = "Fullsize Image Position";

    /**
     * AMC category keys. Each value equals its constant name.
     */
    public static final String AMC_CATEGORY_EXTRA = "AMC_CATEGORY_EXTRA";
    public static final String SYSTEMIZED_SERVICE = "SYSTEMIZED_SERVICE";
    public static final String SAFETY_MANAGEMENT = "SAFETY_MANAGEMENT";
    public static final String EXPRESS_SYSTEM = "EXPRESS_SYSTEM";
    public static final String RUNNER_SYSTEM = "RUNNER_SYSTEM";
    public static final String SMS_ALERT = "SMS_ALERT";
    public static final String CUSTOMER_FEEDBACK = "CUSTOMER_FEEDBACK";
    //Intent extra for zoom image resource
    public static final String ZOOM_IMAGE_RESOURCE = "ZoomImageResourceExtra";

}
