/*
 * Lets the user replace an avatar with a square 96×96 crop, taken either from the photo album or
 * from a new camera shot, and previews it in avatarView. Both paths end in onActivityResult with
 * request code 2, which stores the returned bitmap in croppedBitmap and sets imageChanged. The
 * camera path first returns with request code 1, where the saved file is scanned and passed to a
 * crop activity. The static photoFile carries the capture location from takePhoto to that step.
 * onCreate reads userType and userId from the launching intent, shows the stored image or a
 * per-type default, and wires the five buttons.
 */
package com.taltator.rbpm.usercent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.taltator.rbpm.R;
import com.taltator.rbpm.util.ActivityStack;
import com.taltator.rbpm.util.AppConfig;
import com.taltator.rbpm.util.BitmapUtil;
import com.taltator.rbpm.util.Logger;
import com.taltator.rbpm.util.ServiceImpl;

import java.io.File;

public class ChangeImage extends Activity
{
    private Context appContext;

    private Handler handler = new ChangeImageHandler(this);
    private ImageView backButton, saveButton, deleteButton, albumButton, cameraButton;
    ImageView avatarView;

    /**
     * Both stay 0 unless the launching intent carries them; userId is read from the int extra
     * named "userName".
     */
    public int userType = 0;
    public int userId = 0;
    
    ServiceImpl userSession;


    Bitmap previewBitmap = null;
    /**
     * Static, so the path set by takePhoto can still be read when the camera result arrives; if it
     * is null at that point, the call on it throws inside the request-code-1 try and ends in the
     * error toast.
     */
    public static File photoFile;

    /**
     * Holds the last bitmap returned by a crop (request code 2) and stays null until one arrives.
     */
    Bitmap croppedBitmap = null;

    /**
     * Reset to false in onCreate and set true only when a cropped bitmap comes back.
     */
    boolean imageChanged = false;

    /**
     * Asks a content picker for any image with crop extras and routes its result to request code
     * 2, the same branch the camera's crop uses, so both sources are handled in one place.
     */
    public final void pickFromAlbum()
    {
        try
        {

            Intent intent;
            intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            intent.setType("image/*");

            // aspectX/aspectY 1:1 request a square selection, outputX/outputY scale it to 96 by 96
            // pixels, and return-data asks for the bitmap in the result intent's "data" extra
            // instead of a file.
            intent.putExtra("crop", "true");

            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 96);
            intent.putExtra("outputY", 96);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, 2);
        }
        catch (ActivityNotFoundException e)
        {
            // Reached when no installed activity answers the GET_CONTENT intent; the toast shows
            // the literal text.
            Toast.makeText(appContext, "photoPickerNotFoundText", Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * The capture goes to user_image.jpg in AppConfig.PHOTO_PATH. Any old file is deleted first, so
     * the file exists again only once the camera writes it. Request code 1.
     */
    public final void takePhoto() {
        File dir = new File(AppConfig.PHOTO_PATH);

        try {
            // Creates the photo directory and its parents if needed; the return value is ignored,
            // so an existing directory is fine.
            dir.mkdirs();
            photoFile = new File(dir, "user_image.jpg");
            if (photoFile.exists())
            {
                photoFile.delete();
            }
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE", null);
            // With the "output" extra the camera writes the full picture to photoFile, which is
            // why request code 1 reads the file and not the result intent.
            intent.putExtra("output", Uri.fromFile(photoFile));
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(appContext, "cameraUploadImage error", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("Register", "resultCode = " + resultCode + " requestCode = " + requestCode);
        Bitmap bitmap;
        // A cancelled picker, camera or crop returns another result code, so the preview and both
        // fields stay as they were.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode) {
                case 1:
                    try {
                        // Registers the new picture with the media store; the mime-type array
                        // holds one null entry, so the type is taken from the .jpg extension.
                        MediaScannerConnection.scanFile(this, new String[] { photoFile.getAbsolutePath() }, new String[1], null);
                        Uri uri = Uri.fromFile(photoFile);
                        // Chains the saved capture into a crop activity with the same square
                        // 96-pixel extras as the album path, so its result also arrives as request
                        // code 2.
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.setDataAndType(uri, "image/*");
                        intent.putExtra("crop", "true");
                        intent.putExtra("aspectX", 1);
                        intent.putExtra("aspectY", 1);
                        intent.putExtra("outputX", 96);
                        intent.putExtra("outputY", 96);
                        intent.putExtra("return-data", true);
                        startActivityForResult(intent, 2);
                    }catch (Exception e){
                        // Any failure while starting the crop, including no crop activity being
                        // installed, is logged and reported with a toast instead of ending the
                        // activity.
                        Log.e("Register", "Cannot crop image", e);
                        Toast.makeText(appContext, R.string.change_image_error, Toast.LENGTH_LONG).show();
                    }
            
                    break;
                case 2:
                    imageChanged = true;
                    // The cropped image comes back as a Bitmap parcelable under "data" because
                    // return-data was set to true.
                    bitmap = data.getParcelableExtra("data");
                    avatarView.setImageBitmap(bitmap);
                    this.croppedBitmap = bitmap;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this;
        setContentView(R.layout.change_avatar);
        deleteButton =  (ImageView)findViewById(R.id.btn_house_floor2_image_delete);
        backButton =  (ImageView)findViewById(R.id.btn_house_floor2_image_back);
        albumButton = (ImageView)findViewById(R.id.btn_house_floor2_image_album);
        cameraButton = (ImageView) findViewById(R.id.btn_house_floor2_camera);
        saveButton = (ImageView)findViewById(R.id.btn_house_floor2_image_complete);
        avatarView = (ImageView)findViewById(R.id.image_portrait_borser_floor2);
        
        userSession = ServiceImpl.getInstance(ChangeImage.this);
        
        imageChanged = false;
        
        Intent intent = this.getIntent();
        if(intent != null){
            userType = intent.getIntExtra("userType", 0);
            userId = intent.getIntExtra("userName", 0);
        }
        
        Logger.info("changeImage", "userType: "+userType + "  userName: " + userId);
        // Each listener receives this activity, so the click handlers can reach its methods and
        // fields.
        albumButton.setOnClickListener(new GalleryClickListener(this));
        cameraButton.setOnClickListener(new CameraClickListener(this));
        deleteButton.setOnClickListener(new ChangeImageFinishListener(this));
        saveButton.setOnClickListener(new SaveImageClickListener(this));
        backButton.setOnClickListener(new ChangeImageDismissListener(this));
        
        // userId 0 means no id was passed, so the layout's default image stays.
        if(userId != 0)
        {
            // The file name is built from the type and id pair, so each pair maps to one stored
            // image; a null result means none was found and falls through to the defaults below.
            Bitmap avatarImage = BitmapUtil.loadPhoto(AppConfig.joinIds(userType, userId) + ".png");
            if (avatarImage != null)
            {
                avatarView.setImageBitmap(avatarImage);
            } else
            {
                // userType 0, 1 and 2 each map to their own default drawable; any other value
                // leaves the layout's image in place.
                switch (userType){
                    case 0:
                        avatarView.setImageDrawable(this.getResources().getDrawable(R.drawable.normal_doctor_bg));
                        break;
                    case 1:
                        avatarView.setImageDrawable(this.getResources().getDrawable(R.drawable.normal_portrait_bg));
                        break;
                    case 2:
                        avatarView.setImageDrawable(this.getResources().getDrawable(R.drawable.service_doctor_bg));
                        break;
                }
            }
        }
        // Paired with unregister in onDestroy so the activity stack only holds live instances.
        ActivityStack.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are reported to the analytics agent in matching pairs for session
        // tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
