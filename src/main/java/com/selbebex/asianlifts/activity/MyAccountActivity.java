/*
 * Shows the signed-in customer's profile and sends edits to the server. onCreate fills the form
 * from the stored UserInfo's CustomerDetails and loads the saved picture. Tapping the picture runs
 * a storage-permission check that leads to ImageCropperActivity, and its result is kept in
 * profileBitmap. The update button runs validateData, which writes the fields into details and
 * builds the request; updateProfile then sends it, unless the device is offline or a request is
 * already running. On success the stored UserInfo is saved with the edited details and the screen
 * closes.
 */
package com.selbebex.asianlifts.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.framework.utils.DeviceManager;
import com.android.framework.utils.Utils;
import com.android.network.listener.ServiceResponseListener;
import com.android.theme.activity.BaseActivity;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.manager.ImageLoader;
import com.selbebex.asianlifts.manager.ServiceManager;
import com.selbebex.asianlifts.modal.CustomerDetails;
import com.selbebex.asianlifts.modal.ProfileUpdateResponse;
import com.selbebex.asianlifts.modal.UserInfo;
import com.selbebex.asianlifts.utils.AppUtils;
import com.loopj.android.http.RequestParams;

import java.io.FileNotFoundException;

public class MyAccountActivity extends BaseActivity implements View.OnClickListener {
    private Button updateButton, cancelButton;
    private Context context;
    private ImageLoader imageLoader;
    private EditText nameEditText, mobileEditText, addressEditText, compNameEditText;
    private TextView emailTextView, serviceIdTextView;
    /**
     * True from the moment a profile update is sent until onSuccess or onFailure runs; while it is
     * set, updateProfile drops further calls, so repeated taps send one request.
     */
    private boolean isService = false;
    private ImageView profileImageView;
    /**
     * Request code for ImageCropperActivity; onActivityResult matches it to take the cropped
     * bitmap.
     */
    private int updateProfileImage = 401;
    /**
     * Set only after a successful crop; when it is non-null, validateData adds it to the request
     * as profile_pic.
     */
    private Bitmap profileBitmap;
    private UserInfo userInfo;
    /**
     * Stays null when no UserInfo or no CustomerDetails is stored; validateData then skips the
     * local copy and sends no customer_id.
     */
    private CustomerDetails details;
    /**
     * Request code for the storage permission, matched in onRequestPermissionsResult.
     */
    private final int STORAGE_REQUEST_PERMISSION = 777;
    /**
     * Request code for opening this app's system settings screen after the permission is refused.
     */
    private int REQUEST_PERMISSION_SETTING = 302;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        setTitle(getString(R.string.myaccountTitle));
        this.context = this;
        // Must run before the listeners below are set, because it assigns the view fields they
        // use.
        initializeViews();
        updateButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        profileImageView.setOnClickListener(this);
        imageLoader = new ImageLoader(context, R.drawable.profile_default_picture, R.drawable.profile_default_picture);
        userInfo = AppUtils.getUserInfo(getApplication());
        if (userInfo != null) {
            details = userInfo.getCustomerDetails();
            if (details != null) {
                nameEditText.setText(details.getCustomerName());
                emailTextView.setText(details.getUserEmailId());
                mobileEditText.setText(details.getMobileNo());
                addressEditText.setText(details.getAddress());
                // The service id is an int; it is shown as text here and parsed back with
                // Integer.valueOf in validateData.
                serviceIdTextView.setText(String.valueOf(details.getServiceId()));
                compNameEditText.setText(details.getCompanyName());
                if (userInfo.getCustomerDetails().getProfileImage() != null) {
                    // The stored image value is appended to the base image URL before loading.
                    String imageURL = Utils.getBaseImageUrl(this) + userInfo.getCustomerDetails().getProfileImage();
                    imageLoader.displayImage(imageURL, profileImageView);
                } else {
                    profileImageView.setImageDrawable(getResources().getDrawable(R.drawable.profile_default_picture));
                }

            }

        }
    }

    private void initializeViews() {
        profileImageView = findViewById(R.id.profileImage);
        nameEditText = findViewById(R.id.nameEditText);
        emailTextView = findViewById(R.id.emailTextView);
        mobileEditText = findViewById(R.id.mobileEditText);
        addressEditText = findViewById(R.id.addressEditText);
        serviceIdTextView = findViewById(R.id.serviceIdTextView);
        compNameEditText = findViewById(R.id.comNameEditText);
        updateButton = findViewById(R.id.updateButton);
        cancelButton = findViewById(R.id.cancelButton);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button closes the screen; the call still falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing when a request is already running. When offline it only shows an alert, so
     * nothing is sent and isService stays false.
     */
    private void updateProfile(RequestParams params) {
        if (DeviceManager.isDeviceOffline(context)) {
            String title = getResources().getString(R.string.title_of_data_connection);
            String message = getResources().getString(R.string.title_of_data_message);
            String actionLabel = getResources().getString(R.string.ok);
            showAlert(context, title, message, actionLabel, null, null, null);
        } else if (!isService) {
            // 101 shows the progress dialog, 102 hides it
            mainCategoryHandler.sendEmptyMessage(101);
            // Set before the call, so a second tap during the request finds it true and sends
            // nothing.
            isService = true;
            ServiceManager.customerUpdateProfile(context, params, new ServiceResponseListener<ProfileUpdateResponse>() {
                @Override
                public void onSuccess(ProfileUpdateResponse profileUpdateResponse) {
                    isService = false;
                    mainCategoryHandler.sendEmptyMessage(102);
                    if (profileUpdateResponse != null && !profileUpdateResponse.isError()) {
                        // The picture path from the response replaces the one in details before
                        // saving, so the stored profile uses the server's image path.
                        details.setProfileImage(profileUpdateResponse.getProfileImage());
                        // Reads the stored UserInfo again and saves it with the edited details,
                        // which validateData already changed in memory.
                        UserInfo userInfo = AppUtils.getUserInfo(getApplication());
                        userInfo.setCustomerDetails(details);
                        AppUtils.setUserInfo(userInfo, getApplication());
                        Utils.displayToast(context, profileUpdateResponse.getMessage(), Toast.LENGTH_SHORT);
                        // The screen closes only on success; an error response shows its message
                        // and leaves the form open for another try.
                        finish();
                    } else if (profileUpdateResponse != null) {
                        Utils.displayToast(context, profileUpdateResponse.getMessage(), Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String errMsg) {
                    isService = false;
                    mainCategoryHandler.sendEmptyMessage(102);
                    // validateData has already changed details in memory, but nothing is saved
                    // here, so stored data keeps its old values.
                    showAlert(context,
                            getResources().getString(R.string.server_failed),
                            getResources().getString(R.string.server_unavailable),
                            getResources().getString(R.string.ok),
                            null,
                            null,
                            null);
                }
            });
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.updateButton:
                validateData();
                break;
            case R.id.cancelButton:
                finish();
                break;
            case R.id.profileImage:
                permissionCheck();
                break;

        }

    }


    /**
     * Below Android 6.0 (M) permissions come with the install, so the cropper opens at once.
     * Otherwise a granted permission opens it. Without the permission, a rationale dialog offers
     * Try or No when the system asks for one, and the permission request goes out directly when it
     * does not.
     */
    private void permissionCheck() {
        // Runtime permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                openImageCropper();
            } else {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        showAlert(this, getString(R.string.storagePermission), getString(R.string.storagePermissiondes), "Try", Try, "No", No);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                                STORAGE_REQUEST_PERMISSION);
                    }
                }
            }
        } else {
            openImageCropper();
        }
    }

    /**
     * Try asks for the permission again; the answer arrives in onRequestPermissionsResult.
     */
    DialogInterface.OnClickListener Try = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
            ActivityCompat.requestPermissions(MyAccountActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    STORAGE_REQUEST_PERMISSION);

        }
    };
    /**
     * No closes the dialog without any action.
     */
    DialogInterface.OnClickListener No = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
        }
    };

    /**
     * The result comes back to onActivityResult under updateProfileImage.
     */
    private void openImageCropper() {
        Intent intent = new Intent(context, ImageCropperActivity.class);
        startActivityForResult(intent, updateProfileImage);
    }

    /**
     * A denial, or a cancelled request with an empty grantResults, opens this app's details screen
     * in system settings, where the user can grant the permission by hand.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openImageCropper();
                } else {
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A URI with the package scheme and this app's package name tells the settings
                    // screen which app to show.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop leaves profileBitmap and the shown picture unchanged.
        if ((requestCode == updateProfileImage) && (resultCode == RESULT_OK)) {
            // The cropped image is taken from a static field on ImageCropperActivity, not from the
            // result intent. Keeping it in profileBitmap makes validateData upload it.
            profileBitmap = ImageCropperActivity.bitmap;
            profileImageView.setImageBitmap(profileBitmap);

        }
    }


    /**
     * Checks the fields in order and stops at the first problem, marking that field with an error:
     * name, mobile number, then (for a 10-character number only) address and company name. Any
     * mobile text of exactly 10 characters passes, for example "9876543210"; "98765" gets
     * invalidMobile. The email is shown, not edited, and is not checked.
     */
    private void validateData() {
        String name = nameEditText.getText().toString();
        String mail = emailTextView.getText().toString();
        String mobileNo = mobileEditText.getText().toString();
        String address = addressEditText.getText().toString();
        String serviceId = serviceIdTextView.getText().toString();
        String compName = compNameEditText.getText().toString();

        if (TextUtils.isEmpty(name)) {
            nameEditText.setError(getString(R.string.enterName));
        } else if (TextUtils.isEmpty(mobileNo)) {
            mobileEditText.setError(getString(R.string.enterMobileNo));
        } else if (mobileNo.length() == 10) {
            if (TextUtils.isEmpty(address)) {
                addressEditText.setError(getString(R.string.enterAddress));
            } else if (TextUtils.isEmpty(compName)) {
                compNameEditText.setError(getString(R.string.enterComp));
            } else {

                // details, when stored, is updated before the request is sent. Only name,
                // contact_no, address, company_name, customer_id and profile_pic go to the server;
                // email and service id are only kept locally. Without stored details the request
                // goes out without customer_id.
                if (details != null) {
                    details.setAddress(address);
                    details.setCompanyName(compName);
                    details.setUserEmailId(mail);
                    details.setMobileNo(mobileNo);
                    // The text was set from an int in onCreate whenever details is non-null, so it
                    // parses back here.
                    details.setServiceId(Integer.valueOf(serviceId));
                    details.setCustomerName(name);
                    details.setCustomerId(userInfo.getCustomerDetails().getCustomerId());
                }

                RequestParams params = new RequestParams();
                if (details != null) {
                    // Taken from the stored customer details.
                    params.put("customer_id", String.valueOf(userInfo.getCustomerDetails().getCustomerId()));
                }
                if (profileBitmap != null) {
                    try {
                        // If turning the bitmap into a file throws FileNotFoundException, the
                        // stack trace is printed and the request is sent without a picture.
                        params.put("profile_pic", Utils.getFileFromBitmap(context, profileBitmap));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                params.put("name", name);
                params.put("contact_no", mobileNo);
                params.put("address", address);
                params.put("company_name", compName);

                updateProfile(params);

            }

        } else {
            mobileEditText.setError(getString(R.string.invalidMobile));
        }
    }


    /**
     * True only for a non-empty string that matches Android's EMAIL_ADDRESS pattern; null and ""
     * both give false.
     */
    private static boolean isValidEmail(String email) {
        return (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches());
    }


}
