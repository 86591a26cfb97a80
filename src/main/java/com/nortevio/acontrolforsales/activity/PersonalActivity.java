/*
 * Loads, shows and edits the signed-in staff member's profile (avatar, name, phone, gender) and
 * handles logout. onCreate reads the stored token, binds the views and calls requestNet, whose
 * reply fills the views; every edit ends in updatePersonal, and any reply to it other than 401
 * calls requestNet again, so the screen is redrawn from the server's copy. An avatar change passes
 * through three activities by request code: the camera or the gallery, then ClipImageActivity,
 * then updateHeaderImag, which uploads the file and sends the returned photo value through
 * updatePersonal. A 401 from requestNet, logout or updatePersonal ends in AccountHelper.logout.
 */
package com.nortevio.acontrolforsales.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.bean.LoginOutResponse;
import com.nortevio.acontrolforsales.bean.ShowPersonalResponse;
import com.nortevio.acontrolforsales.bean.UpdateImgResponse;
import com.nortevio.acontrolforsales.common.Constants;
import com.nortevio.acontrolforsales.helper.AccountHelper;
import com.nortevio.acontrolforsales.impl.ProgressImpl;
import com.nortevio.acontrolforsales.utils.BitmapUtils;
import com.nortevio.acontrolforsales.utils.FileUtil;
import com.nortevio.acontrolforsales.utils.GlideCircleHelper;
import com.nortevio.acontrolforsales.utils.HttpApiServiceUtil;
import me.box.retrofit.util.HttpUtils;
import com.nortevio.acontrolforsales.utils.ProgressDialogUtil;
import com.nortevio.acontrolforsales.utils.SPUtil;
import com.nortevio.acontrolforsales.utils.ToastUtils;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Activity：个人中心
 */
public class PersonalActivity extends RxAppCompatActivity implements View.OnClickListener {
    /**
     * These fields are filled by ButterKnife.bind in onCreate; initClick, the popup and every
     * network callback write into them, so none of them may be used before that call.
     */
    @BindView(R.id.tv_title_main)
    TextView mTitleMainTv;
    @BindView(R.id.iv_left_self)
    ImageView mBackIv;
    @BindView(R.id.myinfo_iv_avatar)
    ImageView mAvatarIv;
    @BindView(R.id.ll_avatar)
    LinearLayout mAvatarLl;
    @BindView(R.id.username)
    TextView mUserNameTv;
    @BindView(R.id.ll_name)
    LinearLayout mNameLl;
    @BindView(R.id.tv_telephone)
    TextView mMobileTv;
    @BindView(R.id.ll_phonenumber)
    LinearLayout mMobileLl;
    @BindView(R.id.tv_gender)
    TextView mGenderTv;
    @BindView(R.id.ll_gender)
    LinearLayout mGenderLl;
    @BindView(R.id.btn_logout)
    AppCompatButton mLogoutBtn;
    /**
     * Anchor view for the popup, which showPopWindow pins to the bottom of this container.
     */
    @BindView(R.id.container)
    ScrollView mContainerSv;
    /**
     * At most one popup is kept; showPopWindow dismisses the previous one before it creates a new
     * one in this field.
     */
    private PopupWindow mPopupWindow;
    /**
     * Kept in a field, and in the saved state, because a capture with EXTRA_OUTPUT returns no image
     * data. The REQUEST_CAPTURE branch of onActivityResult reads the photo back from this file.
     */
    private File mTempFile;
    /**
     * Request codes for the three avatar steps; onActivityResult also matches the literal codes
     * 134 and 135, so these must stay distinct from them.
     */
    private static final int REQUEST_CAPTURE = 100;//拍照请求码
    private static final int REQUEST_PICK = 101;//从相册中选择
    private static final int REQUEST_CROP_PHOTO = 102;//截图请求码
    /**
     * Read once in onCreate and sent as the "token" entry of every update map; it is null when no
     * token is stored.
     */
    private String mToken;//本地存储的token信息
    /**
     * Created in onClick just before logout() and dismissed when the request ends, or stops with the
     * activity.
     */
    private ProgressImpl mLogoutDialog;//注销时的进度条

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        // Must run before requestNet and initClick, because both touch the bound views.
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            // Restores the camera target file when the activity is recreated while the camera app
            // is open; without it mTempFile would be null when the REQUEST_CAPTURE result arrives.
            mTempFile = (File) savedInstanceState.getSerializable("tempFile");
        }
        mTitleMainTv.setText("个人信息");
        // With no stored token the default null is kept and sent as-is in later updates.
        mToken = new SPUtil(this).getString("token", null);
        requestNet();
        initClick();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the "tempFile" key read back in onCreate.
        outState.putSerializable("tempFile", mTempFile);
    }

    /**
     * 获取个人信息的网络请求
     */
    private void requestNet() {
        // guestId falls back to -1 when nothing is stored, and that value is sent as the id. The
        // request runs on a new thread, its results come back on the main thread, and the binding
        // ends the stream at onStop, so no callback touches the views after the activity stops.
        HttpApiServiceUtil.getHttpApiService().gePersonalData(new SPUtil(this).getInt("guestId", -1))
                .subscribeOn(Schedulers.newThread()) //子线程网络请求
                .compose(RxLifecycle.<ShowPersonalResponse, ActivityEvent>bindUntilEvent(lifecycle(), ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShowPersonalResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("tagMsg", "msg======4=====" + e.getMessage());
                        ToastUtils.showShortMessage(PersonalActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ShowPersonalResponse showPersonalResponse) {
                        // A response without data is dropped silently, unless it is a 401.
                        if (showPersonalResponse != null && (showPersonalResponse.getData() != null
                                || showPersonalResponse.getCode() == 401)) {
                            if (showPersonalResponse.getCode() == 401){   //当请求带的token过期的时候回调提醒用户
                                Toast.makeText(PersonalActivity.this,R.string.login_timeout,Toast.LENGTH_SHORT).show();
                                AccountHelper.logout();
                            }else if (showPersonalResponse.getCode() == 200) {
                                ShowPersonalResponse.DataBean dataBean = showPersonalResponse.getData();
                                GlideCircleHelper.setCircle(PersonalActivity.this, dataBean.getPhoto(), mAvatarIv);
                                mUserNameTv.setText(dataBean.getStaffName());
                                mMobileTv.setText(dataBean.getPhone());
                                // Gender 1 shows 男; any other value, including the "2" sent by the
                                // popup's second row, shows 女.
                                mGenderTv.setText(dataBean.getGender() == 1 ? "男" : "女");
                            } else {
                                Log.e("tagMsg", "msg======5=====" + showPersonalResponse.getMsg());
                                ToastUtils.showShortMessage(PersonalActivity.this, showPersonalResponse.getMsg());   //数据状态码不是200时提示用户请求数据失败
                            }
                        }
                    }
                });
    }

    /**
     * 各控件点击监听器
     */
    private void initClick() {
        // Closes the screen without setting a result.
        mBackIv.setOnClickListener((view) -> {      //返回键
            finish();
        });
        mAvatarLl.setOnClickListener(this);     //头像修改条目
        mNameLl.setOnClickListener(this);       //用户名修改条目
        mMobileLl.setOnClickListener(this);     //手机号修改
        mGenderLl.setOnClickListener(this);     //性别修改
        mLogoutBtn.setOnClickListener(this);    //注销点击
    }

    @Override
    public void onClick(View v) {
        // The literal request codes 134 and 135 used here are the ones onActivityResult matches
        // for the name and phone screens.
        switch (v.getId()) {
            case R.id.ll_avatar:    //点击条目弹出选择框选择拍照或者图库
                showPopWindow(true);    //此时显示popupWindow用于选择头像
                break;
            case R.id.ll_name:     //进入用户信息修改页面
                Intent nameIntent = new Intent(this, ChangeuserNameActivity.class);
                // The current text is passed along so the edit screen can start from it.
                nameIntent.putExtra("username", mUserNameTv.getText().toString());
                startActivityForResult(nameIntent, 134);

                break;
            case R.id.ll_phonenumber:   //进入手机号修改页面
                Intent phoneIntent = new Intent(this, ChangePhoneActivity.class);
                phoneIntent.putExtra("user_phone", mMobileTv.getText().toString());
                startActivityForResult(phoneIntent, 135);
                break;
            case R.id.ll_gender:        //显示popupWindow更改性别
                showPopWindow(false);
                break;
            case R.id.btn_logout:       //注销按钮
                //启动一个加载注销的进度条
                mLogoutDialog = ProgressDialogUtil.showProgressDialog(PersonalActivity.this,"正在退出账户");
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * 注销网络请求
     */
    private void logout() {
        // Unlike the update calls, this request takes no arguments. It is bound until onStop like
        // requestNet, and its callbacks dismiss the dialog created in onClick.
        HttpApiServiceUtil.getHttpApiService().postLoginOutData()
                .subscribeOn(Schedulers.newThread()) //子线程网络请求
                .compose(RxLifecycle.<LoginOutResponse, ActivityEvent>bindUntilEvent(lifecycle(), ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginOutResponse>() {
                    @Override
                    public void onCompleted() {
                        if (mLogoutDialog != null){
                            mLogoutDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {    //出错回调
                        if (mLogoutDialog != null){
                            mLogoutDialog.dismiss();
                        }
                        Log.e("tagMsg", "msg======6=====" + e.getMessage());
                        ToastUtils.showShortMessage(PersonalActivity.this, e.getMessage());
                        // On failure the avatar is redrawn from the local path that
                        // onActivityResult stored under user_Image.
                        String path = new SPUtil(PersonalActivity.this).getString("user_Image", null);
                        GlideCircleHelper.setCircle(PersonalActivity.this,path,mAvatarIv);
                    }

                    @Override
                    public void onNext(LoginOutResponse loginOutResponse) {
                        // A null body shows a generic server error; the dialog is then left for
                        // onCompleted to dismiss.
                        if (loginOutResponse == null) {
                            ToastUtils.showShortMessage(PersonalActivity.this, "服务器异常，请稍后重试");
                        } else if (loginOutResponse.getCode() == 200) {
                            // Clears every stored session key before AccountHelper.logout, so the
                            // next start finds no user, token or guestId.
                            new SPUtil(PersonalActivity.this).remove("user_name");
                            new SPUtil(PersonalActivity.this).remove("guestId");
                            new SPUtil(PersonalActivity.this).remove("token");
                            new SPUtil(PersonalActivity.this).remove("auth_status");
                            new SPUtil(PersonalActivity.this).remove("duildings");   //清除本地所有的用户信息
                            new SPUtil(PersonalActivity.this).remove("user_Image");
                            new SPUtil(PersonalActivity.this).remove("gender");
                            if (mLogoutDialog != null){
                                mLogoutDialog.dismiss();
                            }
                            ToastUtils.showShortMessage(PersonalActivity.this, "退出成功");
                            AccountHelper.logout();     //登出应用
                        }else if (loginOutResponse.getCode() == 401){  //token过期时提醒用户登录过期
                            if (mLogoutDialog != null){
                                mLogoutDialog.dismiss();
                            }
                            Toast.makeText(PersonalActivity.this,R.string.login_timeout,Toast.LENGTH_SHORT).show();
                            AccountHelper.logout();
                        }else {
                            // For any other code the dialog stays open until onCompleted, which
                            // follows onNext, dismisses it.
                            Log.e("tagMsg", "msg======2=====" + loginOutResponse.getMsg());
                            ToastUtils.showShortMessage(PersonalActivity.this, loginOutResponse.getMsg());    //然后提示说请求失败
                        }

                    }
                });
    }

    /**
     * 弹出popupWindow作为选择框
     */
    private void showPopWindow(boolean isAvatar) {
        //若已有popupWindow则先关闭
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        //填充布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.headerimage_pop, null);
        TextView cancelButton = contentView.findViewById(R.id.btn_cancel);
        TextView line1 = contentView.findViewById(R.id.line1);
        TextView line2 = contentView.findViewById(R.id.line2);
        // For the avatar case the row labels from the layout are kept; for gender they are
        // replaced, and the row tap handlers branch on the same flag.
        if (!isAvatar){
            line1.setText("男");
            line2.setText("女");
        }
        // Full width and as tall as its content.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);  //创建pupupWindow
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        mPopupWindow.setOutsideTouchable(false);
        // Focusable, so the popup takes key input and the back key can close it; outside taps do
        // not close it.
        mPopupWindow.setFocusable(true);
        // Shown at the bottom edge of the window with no offset.
        mPopupWindow.showAtLocation(mContainerSv, Gravity.BOTTOM, 0, 0);
        //设置背景半透明
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity while the popup is open. The dismiss listener sets alpha back to 1, so
        // each way of closing the popup (a row tap, cancel or back) undoes the dimming. When a
        // previous popup is dismissed above, its listener runs first and restores 1, and this call
        // then dims again.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        //关闭事件处理
        mPopupWindow.setOnDismissListener(() -> {
            params.alpha = 1f;
            getWindow().setAttributes(params);
        });

        //设置popupWindow控件的处理监听
        line1.setOnClickListener((View v) -> {
            // The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE, because gotoCamera
            // creates the target file in external storage.
            if (isAvatar){
                //检查拍照权限是否开启
                if (PermissionsUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA)) {
                    //有权限直接调用系统相机拍照
                    gotoCamera();
                } else {
                    //没有权限直接就申请
                    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // The request is asynchronous: gotoCamera runs only from permissionGranted,
                    // while the popup is dismissed at once below in either case.
                    PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            gotoCamera();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            ToastUtils.showShortMessage(PersonalActivity.this, "您拒绝授权使用摄像头，将无法拍照修改头像");
                        }
                    }, permissions);
                }
            }else {
                // The new label is shown before the server answers; the requestNet call made after
                // the update later overwrites it with the server's value.
                mGenderTv.setText(line1.getText().toString().trim());      //设置完成之后上传到服务器
                HashMap<String,String> map = new HashMap<>();
                // "1" matches the getGender() == 1 check in requestNet. Only gender, token and
                // staffId carry values, and tag 3 makes updatePersonal store the gender locally on
                // a 200 reply.
                map.put("gender","1");
                map.put("phone",null);
                map.put("token",mToken);
                map.put("photo",null);
                // As in requestNet, a missing guestId is sent as "-1".
                map.put("staffId", String.valueOf(new SPUtil(this).getInt("guestId",-1)));
                map.put("staffName",null);
                updatePersonal(map,3);
            }
            // Dismissing here also runs the listener that removes the dimming.
            mPopupWindow.dismiss();
        });

        line2.setOnClickListener((View v) -> {
            if (isAvatar){
                //检查相册权限是否开启
                if (PermissionsUtil.hasPermission(PersonalActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    //调取系统相册资源
                    gotoPhoto();
                } else {
                    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};  //没有权限直接就申请
                    PermissionsUtil.requestPermission(PersonalActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            gotoPhoto();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            ToastUtils.showShortMessage(PersonalActivity.this, "您拒绝授权调用系统相册，将无法选取照片修改头像");
                        }
                    }, permissions);
                }
            }else {
                mGenderTv.setText(line2.getText().toString().trim());      //设置完成之后上传到服务器
                HashMap<String,String> map = new HashMap<>();
                // "2" is shown as 女 by requestNet, which treats every value other than 1 that way.
                map.put("gender","2");
                map.put("phone",null);
                map.put("token",mToken);
                map.put("photo",null);
                map.put("staffId", String.valueOf(new SPUtil(this).getInt("guestId",-1)));
                map.put("staffName",null);
                updatePersonal(map,3);
            }
            mPopupWindow.dismiss();
        });

        // Cancel only closes the popup; nothing is requested.
        cancelButton.setOnClickListener((View v) -> mPopupWindow.dismiss());   //按下取消按钮隐藏popupwindow轻提示框

    }

    /**
     * 跳转相机
     */
    private void gotoCamera() {
        //检查外部存储路径是否存在，不存在则创建
        mTempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        //判断是否存在
        if (!mTempFile.exists()) {
            // The file is named after the current time in milliseconds, so each capture gets a new
            // file. If creating it fails, the stack trace is printed and the camera still starts
            // with the same path.
            try {
                mTempFile.createNewFile();//创建文件。
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Gives the camera app write access to the content URI so it can store the photo
            // there.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.nortevio.acontrolforsales.fileprovider", mTempFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * 跳转相册
     */
    private void gotoPhoto() {
        // Picks from the shared external image collection; the chosen item's URI comes back as the
        // result data for REQUEST_PICK.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
    }

    /**
     * 活动结果回调处理用户选择完照片或者取景完毕之后的事件
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAPTURE: //1.如果是启动相机
                if (resultCode == Activity.RESULT_OK) {   //判断用户是否确定了拍摄
                    gotoClipActivity(Uri.fromFile(mTempFile));
                } else {
                    ToastUtils.showShortMessage(this, "您取消了拍照上传头像");
                }
                break;
            case REQUEST_PICK:  //2.如果是从相册选择
                if (resultCode == Activity.RESULT_OK) {   //判断用户是否确定了选择
                    // gotoClipActivity ignores a null URI, so a gallery result without data does
                    // nothing.
                    gotoClipActivity(data.getData());
                } else {
                    ToastUtils.showShortMessage(this, "您取消了相册选择图片上传头像");
                }
                break;
            case REQUEST_CROP_PHOTO:  //3.如果是截取照片
                if (resultCode == Activity.RESULT_OK) {   //判断用户是否确定了裁剪
                    //裁剪完成后的图片
                    Uri uri = data.getData();
                    // With no cropped image URI the result is dropped without any message.
                    if (uri == null) {
                        return;
                    }
                    // The cropped image is shown before the upload finishes.
                    GlideCircleHelper.setCircleURI(PersonalActivity.this, uri, mAvatarIv);  //选择完照片之后展示照片
                    // This local path is what logout's error branch uses to redraw the avatar.
                    String path = FileUtil.GetPathFromUriOpt.getPath(this, uri);
                    new SPUtil(this).put("user_Image", path);      //将选择的头像进行本地存储
                    // The upload uses the URI's path part as a file path.
                    File file  = new File(uri.getPath());
                    updateHeaderImag(file);
                } else {
                    ToastUtils.showShortMessage(this, "您取消了修改头像操作");
                }
                break;
            // 134 is the code used for the name screen; only result code 234 counts as a confirmed
            // change, and any other code, including a plain back press, shows the cancel message.
            case 134:  //修改用户名页面返回
                if (resultCode == 234){
                    String username = data.getStringExtra("new_username");  //获取到数据之后需要进行网络请求传输并且本地存储
                    HashMap<String,String> map = new HashMap<>();
                    map.put("gender",null);
                    map.put("token",mToken);
                    map.put("photo",null);
                    map.put("staffId", String.valueOf(new SPUtil(this).getInt("guestId",-1)));
                    map.put("phone",null);
                    map.put("staffName",username);
                    updatePersonal(map,1);
                }else {
                    ToastUtils.showShortMessage(this,"您已取消修改昵称");
                }
                break;
            case 135:
                // 135 is the phone screen's code, and 235 is its confirmed result; tag 2 makes
                // updatePersonal store the phone locally.
                if (resultCode == 235){
                    String userPhone = data.getStringExtra("new_userphone");    //获取到数据之后需要进行网络请求传输并且本地存储
                    HashMap<String,String> map = new HashMap<>();
                    map.put("gender",null);
                    map.put("token",mToken);
                    map.put("photo",null);
                    map.put("staffId",String.valueOf(new SPUtil(this).getInt("guestId",-1)));
                    map.put("phone",userPhone);
                    map.put("staffName",null);
                    updatePersonal(map,2);
                }else {
                    ToastUtils.showShortMessage(this,"您已取消修改手机号");
                }
                break;
        }
    }

    /**
     * 更改头像时的上传网络请求
     */
    private void updateHeaderImag(File file) {
        // compressImage is given the picked file, that same path as its target, and the quality
        // from Constants.Config; the file it returns is sent as the multipart part named "file".
        File newFile = BitmapUtils.compressImage(file,file.getPath(),Constants.Config.CONFIG_QUALITY);
        // Unlike requestNet and logout, this chain is not bound to the lifecycle, so its callbacks
        // also run after onStop.
        HttpApiServiceUtil.getHttpApiService().postFile(HttpUtils.getPart("file", newFile))
                .subscribeOn(Schedulers.newThread()) //子线程网络请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateImgResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("tagMsg", "msg======8=====" + e.getMessage());
                        ToastUtils.showShortMessage(PersonalActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(UpdateImgResponse updateImgResponse) {
                        HashMap<String,String> map = new HashMap<>();
                        map.put("gender",null);
                        map.put("token",mToken);
                        map.put("phone",null);
                        // The server's upload result becomes the photo field. Tag -1 matches no
                        // case in updatePersonal, so nothing more is stored locally for the avatar.
                        map.put("photo",updateImgResponse.getData());
                        map.put("staffId",String.valueOf(new SPUtil(PersonalActivity.this).getInt("guestId",-1)));
                        map.put("staffName",null);
                        updatePersonal(map,-1);
                    }
                });
    }

    /**
     * 更新个人信息的网络请求
     * @param updatePersonalMap 要上传的个人信息
     * @param tag 请求类型
     */
    private void updatePersonal(HashMap<String, String> updatePersonalMap,int tag) {

        // Each caller passes all six keys, with null for the fields it leaves unchanged. The same
        // map is read again in onNext to pick the value that is stored locally.
        HttpApiServiceUtil.getHttpApiService().updatePersonal(HttpUtils.getRequestBody(updatePersonalMap))
                .subscribeOn(Schedulers.newThread()) //子线程网络请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShowPersonalResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("tagMsg", "msg======7=====" + e.getMessage());
                        ToastUtils.showShortMessage(PersonalActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ShowPersonalResponse response) {
                        // Every code other than 401 reloads the profile; only a 200 writes the local
                        // copy. Tag 1 stores user_name, 2 stores phone and 3 stores gender; any
                        // other tag stores nothing.
                        if (response.getCode() == 401){   //当请求带的token过期的时候回调提醒用户
                            Toast.makeText(PersonalActivity.this,R.string.login_timeout,Toast.LENGTH_SHORT).show();
                            AccountHelper.logout();
                        }else {
                            //根据传递过来的标记进行相应的本地存储
                            switch (response.getCode() == 200 ? tag : 0){
                                case 1:     //传来的是用户名的数据信息
                                    new SPUtil(PersonalActivity.this).put("user_name",updatePersonalMap.get("staffName"));
                                    break;
                                case 2:     //手机号变更
                                    new SPUtil(PersonalActivity.this).put("phone",updatePersonalMap.get("phone"));
                                    break;
                                case 3:     //性别变更
                                    new SPUtil(PersonalActivity.this).put("gender",updatePersonalMap.get("gender"));
                                    break;
                            }
                            //重新获取个人信息刷新界面
                            requestNet();

                        }
                    }
                });


    }
    //跳转到剪切照片Activity
    public void gotoClipActivity(Uri uri) {
        // A null URI, for example from a gallery result without data, starts nothing.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        // The image travels as the intent data; the clipped result returns through
        // onActivityResult as REQUEST_CROP_PHOTO.
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }
}
