/*
 * Shows the signed-in user's QR card: name, masked phone, avatar and a QR image fetched from the
 * server. init styles the status bar and wires the back button. When LoginManager reports a
 * logged-in user, it also fills the profile views and starts requestQrcode, whose result reaches
 * onQrcodeLoaded or handleError. The subscription is kept in both fields so onDestroy can drop it.
 */
package com.ralsanex.platform.mine.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.platform.lib.util.StringUtils2;
import com.ralsanex.platform.lib.util.ViewUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class QRcodeActivity extends BaseActivity {
    private ImageView backButton;
    private TextView nameText;
    private ImageView qrImage;
    private TextView phoneText;
    private ImageView avatarImage;

    private Disposable disposable;
    private CompositeDisposable compositeDisposable;

    @Override
    protected int getRootLayoutId() {
        return R.layout.layout_user_qrcode;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        compositeDisposable = new CompositeDisposable();
        ViewUtil.setStatusBarTextDark(this, false);
        ViewUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        backButton = findViewById(2131300135);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                finish();
            }
        });
        nameText = findViewById(R.id.nameTV);
        phoneText = findViewById(R.id.phoneTV);
        // A fixed title shows first and is replaced by the username below when a user is
        // available.
        nameText.setText("我的二维码");
        qrImage = findViewById(R.id.rqcodeIV);
        avatarImage = findViewById(R.id.avatarIV);
        if (LoginManager.getInstance().isLoggedIn()) {
            UserBean user = LoginManager.getInstance().getUser();
            if (user != null) {
                // The placeholder drawable shows until Glide finishes loading headurl.
                Glide.with(this).load(user.headurl)
                        .placeholder(R.drawable.person_default_icon).into(avatarImage);
            }
            if (user != null) {
                nameText.setText(user.username);
                String mobile = user.getMobile();
                // Keeps the first three characters and those at indexes 7 to 10, masking the four
                // between: 12345678901 becomes 123****8901. The bounds require a mobile of at
                // least eleven characters.
                String newPhone = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
                phoneText.setText(newPhone);
                // The QR request runs only for a logged-in user with a non-null user object;
                // otherwise the QR image stays empty.
                requestQrcode();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null && disposable != null) {
            // CompositeDisposable.remove also disposes the removed subscription, which cancels a
            // pending QR request.
            compositeDisposable.remove(disposable);
        }
    }

    private void requestQrcode() {
        // Sends the safe mobile and the token from LoginManager, and the response is unwrapped by
        // ResponseTransformer and scheduled by RxSchedulers.
        disposable = NetworkManager.getInstance().createEncryptedService(UserCenterRequest.class).getUserQrcode(LoginManager.getInstance().getSafeMobile(), LoginManager.getInstance().getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(entry -> onQrcodeLoaded(entry),
                        error -> handleError(error));
        compositeDisposable.add(disposable);
    }

    private void onQrcodeLoaded(StringEntry stringEntry) throws Exception {
        if (isFinishing()) {
            return;
        }
        if (stringEntry == null) {
            return;
        }
        String qrcode = stringEntry.data;
        // A blank data string is ignored; otherwise it is handed to Glide as the image source for
        // qrImage.
        if (StringUtils2.isNotBlank(qrcode)) {
            Log.e("QRcodeActivity", "str----" + qrcode);
            Glide.with(this).load(qrcode).into(qrImage);
        }
    }

    private void handleError(Throwable throwable) throws Exception {
        // Errors are dropped, so the QR image simply stays empty and nothing is shown to the user.
        if (isFinishing()) {
            return;
        }
    }
}
