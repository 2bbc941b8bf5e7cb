/*
 * A bind page started by SimcardBindManager, with its data passed as a Bundle under
 * "simcard_bind_data". onCreate reads that bundle and chooses the normal or no-kernel layout from
 * the manager's kernel flag. It then wires up the logo, the activate button, the no-kernel link
 * and the close button, skipping all view setup when the bundle is absent. Each resume reports
 * "adshow" and records a show. The activate button reports "click", dispatches the bundle's "cmd"
 * and closes the page. finish clears the image cache once the show limit is reached and
 * unregisters the manager's SIM state listener.
 */
package com.baidu.searchbox.simcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.PageUtility;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.net.ConfiguredConnectManager;
import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.view.SimpleDraweeView;

public class SimcardBindPageActivity extends BaseActivity implements View.OnClickListener {
    public static Interceptable $ic;
    public static final String TAG = SimcardBindPageActivity.class.getSimpleName();
    public static final boolean DEBUG = PageUtility.AppConfig.isDebug();
    public SimpleDraweeView logoView;
    public TextView activateButton;
    public ImageView closeButton;
    public View noKernelView;
    public Bundle bindData;
    public boolean kernelReady;
    public boolean loggedIn;

    /**
     * Static accessor for the login state captured at the end of onCreate.
     */
    public static boolean isLoggedIn(SimcardBindPageActivity activity) {
        return activity.loggedIn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(45284, this, savedInstanceState) != null) {
            return;
        }
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            bindData = getIntent().getBundleExtra("simcard_bind_data");
        }
        // Uses the flag set during the prefetch, so the layout follows the same kernel split as
        // the cached image.
        kernelReady = SimcardBindManager.getInstance().isKernelAvailable();
        if (kernelReady) {
            setContentView(R.layout.simcard_bind_page);
        } else {
            setContentView(R.layout.simcard_bind_page_no_kernel);
        }
        initView();
        // Read once here, so a login change while the page is open is not seen.
        loggedIn = BoxAccountManagerFactory.getBoxAccountManager(getApplicationContext()).isLogin();
    }

    private void initView() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(45282, this) != null) {
            return;
        }
        // Views are looked up only when bind data exists. Without it, the page shows the bare
        // layout with no click handling.
        if (bindData != null) {
            logoView = (SimpleDraweeView) findViewById(R.id.simcard_bind_page_logo);
            activateButton = (TextView) findViewById(R.id.simcard_bind_page_activate_button);
            noKernelView = findViewById(R.id.simcard_bind_page_no_kernel);
            closeButton = (ImageView) findViewById(R.id.simcard_bind_page_close_button);

            if (logoView != null) {
                String url;
                if (kernelReady) {
                    url = bindData.getString("image");
                } else {
                    url = bindData.getString("no_kernel_image");
                }

                // A cache hit avoids a second download. On a miss the view loads the URL itself,
                // but only with a network; without one the page closes at once.
                Bitmap bitmap = SimcardBindDataManager.getInstance().getCachedImage(url);
                if (bitmap != null) {
                    logoView.setImageBitmap(bitmap);
                } else {
                    if (!ConfiguredConnectManager.isNetworkConnected(this)) {
                        finish();
                        // Returning here skips wiring the buttons, because the activity is already
                        // finishing.
                        return;
                    }
                    logoView.setImageURI(Uri.parse(url));
                }
            }

            if (activateButton != null) {
                activateButton.setText(bindData.getString("button_word"));
                Drawable background = activateButton.getBackground();
                // The configured color is applied only to a GradientDrawable background. Any other
                // background keeps the color from the layout.
                if (background instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) background;
                    int buttonColor = bindData.getInt("button_color");
                    gradientDrawable.setColor(buttonColor - 16777216);
                    activateButton.setBackground(gradientDrawable);
                }
                activateButton.setOnClickListener(this);
            }

            // Only the no-kernel layout uses this view. Tapping it opens a fixed web page through
            // openCommand.
            if (!kernelReady) {
                noKernelView.setVisibility(View.VISIBLE);
                noKernelView.setOnClickListener(this);
            }

            if (closeButton != null) {
                closeButton.setOnClickListener(this);
            }
        }
    }

    @Override
    protected void onResume(){
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(45285, this) != null) {
            return;
        }
        super.onResume();
        // Runs on every resume, so coming back to the page counts as another show.
        reportClick("adshow");
        SimcardBindDataManager.getInstance().recordShow();
    }

    @Override
    public void finish() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(45279, this) != null) {
            return;
        }
        super.finish();
        // Cached images are dropped only when the data manager reports its show limit reached;
        // otherwise they stay for a later show.
        if (SimcardBindDataManager.getInstance().isMaxCountReached()) {
            SimcardBindDataManager.getInstance().clearImageCache();
        }
        // Stops SIM state callbacks to the manager on every close, whichever button closed the
        // page.
        SimcardBindManager.getInstance().unregisterStateListener();
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(45283, this, v) != null) {
            return;
        }
        // The activate branch reports the click before dispatching the command and then closes.
        // The no-kernel branch opens its page but leaves this activity open.
        if (v == activateButton) {
            if (bindData != null) {
                reportClick("click");
                openCommand(v.getContext(), bindData.getString("cmd"));
                finish();
            }
        } else if (v == closeButton) {
            finish();
        } else if (v == noKernelView) {
            openCommand(v.getContext(), "baiduboxapp://v1/easybrowse/open?url=http%3a%2f%2fsimcard.example%2fh5%2fcard.html%3fchannel%3d4");
        }
    }

    private void reportClick(String type) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(45287, this, type) != null) {
            return;
        }
        com.baidu.searchbox.common.executor.TaskExecutor.executeTask(new BindPageClickStatTask(this, type), TAG);
    }

    private void openCommand(Context context, String command) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(45277, this, context, command) != null) {
            return;
        }
        // United-scheme commands go to UnitedSchemeDispatcher with source "inside". Any other
        // command string goes to Utility.invokeCommand.
        if (DispatchStatus.AbUtils.isUnitedScheme(command)) {
            UnitedSchemeDispatcher.dispatch(context, Uri.parse(command), "inside");
        }else {
            Utility.invokeCommand(context, command);
        }
    }
}
