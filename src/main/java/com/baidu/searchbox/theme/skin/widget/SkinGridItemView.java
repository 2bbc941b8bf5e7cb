/*
 * Renders one cell of the skin center grid: bind loads a thumbnail through Fresco, then shows
 * either an apply button or a reload button depending on whether the image loaded. Tapping apply
 * goes through onApplyClick, which may first start a login, then applySkin. For id "-1" applySkin
 * resets to the classic skin; otherwise it queues a download step on a worker thread followed by
 * an apply step on the UI thread. Those tasks live in the shared ApplySkinTaskManager, keyed by
 * theme version, so repeat taps do not start a second run. While attached, the view listens on
 * RxBus for category events and applies its own skin when the category name matches its item id.
 */
package com.baidu.searchbox.theme.skin.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.android.app.event.RxBus;
import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppRuntime;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.theme.ThemeDataEntity;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.searchbox.theme.skin.SkinCenterNewActivity;
import com.baidu.searchbox.theme.skin.utils.ApplySkinTaskManager;
import com.baidu.searchbox.theme.skin.utils.SkinDataItem;
import com.baidu.searchbox.theme.skin.utils.SkinDataParser;
import com.baidu.searchbox.theme.strategy2.ThemeStrategyUtils;
import com.baidu.searchbox.theme.upgrade.ThemeUpgradeManager;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.ui.NightModeViewUtils;
import com.baidu.searchbox.ui.SearchBoxDrawables;
import com.baidu.searchbox.util.ResourceUriUtils;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;
import com.baidu.ubc.UBC;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class SkinGridItemView extends RelativeLayout {

    /**
     * Gates the debug log lines written while applying a theme and after a category event.
     */
    public static final boolean DEBUG        = AppRuntime.GLOBAL_DEBUG;

    public SimpleDraweeView     imageView;

    /**
     * Drawn left of the apply button text in the APPLIED state; NOTAPPLY clears it and APPLYING
     * leaves it as it was.
     */
    public Drawable             appliedIcon;

    public Button               reloadButton;

    public BdBaseImageView      freeLoginLabel;

    public TextView             applyButton;

    public TextView             titleView;

    /**
     * Null until the first bind, which compares it by reference so that rebinding the same
     * instance does nothing.
     */
    public SkinDataItem         item         = null;

    /**
     * Stays -1 until bind stores the caller's index.
     */
    public int                  index        = -1;

    public int                  position;

    /**
     * Whether the thumbnail failed to load.
     */
    public boolean              loadFailed;

    public SkinGridAdapter      callback;

    public ApplyClickListener   clickListener;

    /**
     * Shared across cells; holds one TaskManager per theme version so a theme download already in
     * progress is not started twice.
     */
    public ApplySkinTaskManager downloadManager;

    /**
     * Login state read once in initView; it drives the apply button label and the free-login
     * label, and nothing in this class refreshes it.
     */
    public boolean              loggedIn;

    // Accessors used by the listener and task classes of this package.
    public static boolean isLoadFailed(SkinGridItemView view) {
        return view.loadFailed;
    }

    /**
     * Named as a check, but it runs ThemeDataManager.applyThemeSync on the entity and returns that
     * result.
     */
    public static boolean checkThemeReady(SkinGridItemView view, ThemeDataEntity entity) {
        return view.isThemeReady(entity);
    }

    public static SkinDataItem getItem(SkinGridItemView view) {
        return view.item;
    }

    public static boolean loadTheme(SkinGridItemView view, ThemeDataEntity entity) {
        return view.loadThemeFromFile(entity);
    }

    public static void triggerApply(SkinGridItemView view) {
        view.onApplyClick();
    }

    public static void showLoadFailed(SkinGridItemView view) {
        view.markLoadFailed();
    }

    public static void notifyLoadSuccess(SkinGridItemView view) {
        view.onLoadSuccess();
    }

    public static void performApply(SkinGridItemView view) {
        view.doApply();
    }

    public static SkinGridAdapter getCallback(SkinGridItemView view) {
        return view.callback;
    }

    public static int getPosition(SkinGridItemView view) {
        return view.position;
    }

    public static ApplySkinTaskManager getDownloadManager(SkinGridItemView view) {
        return view.downloadManager;
    }

    public SkinGridItemView(Context context, SkinGridAdapter provider, ApplySkinTaskManager manager) {
        super(context);
        initView(context, provider, manager);
    }

    /**
     * The layout must be inflated into this view before any findViewById, since every child looked
     * up here comes from it. The thumbnail shows a stub placeholder until a controller supplies an
     * image. One ApplyClickListener serves both the reload and apply buttons, while the image has
     * its own ItemClickListener.
     */
    private void initView(Context context, SkinGridAdapter provider, ApplySkinTaskManager manager) {
        this.callback = provider;
        this.downloadManager = manager;
        LayoutInflater.from(context).inflate(R.layout.skin_grid_item_view_layout, this);
        imageView = (SimpleDraweeView) findViewById(R.id.item_image);
        imageView.getHierarchy().setPlaceholderImage(SearchBoxDrawables.getStubDrawable(getContext()));
        reloadButton = (Button) findViewById(R.id.reload_button);
        freeLoginLabel = (BdBaseImageView) findViewById(R.id.free_login_label);
        applyButton = (TextView) findViewById(R.id.item_apply);
        applyButton.setTextColor(context.getResources().getColorStateList(R.color.skin_center_apply_button_text_color));
        titleView = (TextView) findViewById(R.id.skin_title);
        findViewById(R.id.skin_center_item_div).setBackgroundColor(getResources().getColor(R.color.skin_center_item_div));

        clickListener = new ApplyClickListener();
        reloadButton.setOnClickListener(clickListener);
        applyButton.setOnClickListener(clickListener);
        appliedIcon = getResources().getDrawable(R.drawable.skin_center_apply_button_already_applied_icon);
        reloadButton.setTextColor(getResources().getColor(R.color.skin_center_item_reload_text));
        reloadButton.setBackgroundColor(getResources().getColor(R.color.skin_center_item_reload_text_bg));
        titleView.setTextColor(getResources().getColor(R.color.skin_center_item_title));
        imageView.setOnClickListener(new ItemClickListener(this));
        NightModeViewUtils.applyNightMode(imageView, NightModeHelper.isNightMode());
        loggedIn = BoxAccountManagerFactory.getBoxAccountManager(AppRuntime.getAppContext()).isLogin();
    }

    /**
     * The identity check keeps a recycled cell that shows the same item from reloading its image;
     * index and position are then left as they were. Otherwise the labels and both buttons are
     * hidden first, and the apply button only reappears through onLoadSuccess.
     */
    public void bind(int index, SkinDataItem item, int position) {
        if (this.item == item) {
            return;
        } else {
            this.index = index;
            this.item = item;
            this.position = position;
            freeLoginLabel.setVisibility(View.GONE);
            reloadButton.setVisibility(View.GONE);
            titleView.setText(item.getAbc());
            applyButton.setVisibility(View.GONE);
            refreshApplyButton();

            if (TextUtils.isEmpty(item.getThumbnail()) && TextUtils.equals(item.getId(), "-1")) {
                //classic skin
                String uriString = "res://" + getContext().getPackageName() + "/2130840738";
                imageView.setImageURI(uriString);

                setBorderWidth(true);
                onLoadSuccess();
            } else if (item.getThumbnail().startsWith("res://")) {
                String resId = item.getThumbnail().substring("res://".length());
                setBorderWidth(false);
                loadResourceImage(Integer.valueOf(resId));
            } else {
                setBorderWidth(false);
                loadUriImage(item.getThumbnail());
            }
        }
    }

    /**
     * A fresh RoundingParams replaces the previous one each time, so a recycled cell does not keep
     * a classic border: width 1 for the classic skin, 0 for the rest, in the same color.
     */
    private void setBorderWidth(boolean isClassic) {
        if (imageView.getHierarchy() != null) {
            RoundingParams roundingParams = new RoundingParams();
            if (isClassic) {
                roundingParams.setBorder(getResources().getColor(R.color.skin_center_image_item_border_color), 1);
            } else {
                roundingParams.setBorder(getResources().getColor(R.color.skin_center_image_item_border_color), 0);
            }
            imageView.getHierarchy().setRoundingParams(roundingParams);
        }
    }

    /**
     * Sizes the decode to the cell's layout params, so layout params must already be set when bind
     * runs. Passing the old controller lets Fresco reuse it for the new request.
     */
    private void loadResourceImage(int resId) {
        ResourceImageListener listener = new ResourceImageListener(this);
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(ResourceUriUtils.getUri(resId));
        builder.setResizeOptions(new ResizeOptions(getLayoutParams().width, getLayoutParams().height));
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(builder.build())
                .setOldController(imageView.getController())
                .setControllerListener(listener)
                .build();
        imageView.setController(controller);
    }

    /**
     * Same request setup as loadResourceImage, but from a parsed URI string with a
     * UriImageListener.
     */
    private void loadUriImage(String uriString) {
        if (!TextUtils.isEmpty(uriString)) {
            UriImageListener listener = new UriImageListener(this);
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uriString));
            builder.setResizeOptions(new ResizeOptions(getLayoutParams().width, getLayoutParams().height));
            ImageRequest request = builder.build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setControllerListener(listener)
                    .setOldController(imageView.getController())
                    .build();
            imageView.setController(controller);
        } else {
            markLoadFailed();
        }
    }

    public void refreshApplyButton() {
        if (item != null) {
            switch (item.getApplyStatus()) {
                case APPLYING:
                    applyButton.setText(R.string.skin_center_apply_status_applying);
                    applyButton.setEnabled(false);
                    break;
                case APPLIED:
                    applyButton.setCompoundDrawablesWithIntrinsicBounds(appliedIcon, null, null, null);
                    applyButton.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.skin_center_applied_icon_padding));
                    applyButton.setText(R.string.skin_center_apply_status_applied);
                    applyButton.setEnabled(false);
                    break;
                case NOTAPPLY:
                    // needLogin only changes the label. For example, loggedIn false and
                    // item.isNeedLogin() true shows the apply-with-login text. The button stays
                    // enabled either way, and onApplyClick decides whether to log in.
                    boolean needLogin = false;
                    if (!loggedIn && item.isNeedLogin()) {
                        needLogin = true;
                    }
                    applyButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    applyButton.setText(needLogin ? R.string.skin_center_apply_with_login : R.string.skin_center_apply_status_not);
                    applyButton.setEnabled(true);
                    break;
                // Any other status leaves the button exactly as it was.
                default:
                    break;
            }
        }
    }

    /**
     * The free-login label shows only when the skin does not require login, the user is not logged
     * in, and the item is not the classic "-1" skin. An item must be bound, since it is
     * dereferenced without a check.
     */
    private void onLoadSuccess() {
        loadFailed = false;
        if (item.isNeedLogin() || loggedIn || TextUtils.equals(item.getId(), "-1")) {
            freeLoginLabel.setVisibility(View.GONE);
        } else {
            freeLoginLabel.setVisibility(View.VISIBLE);
        }
        reloadButton.setVisibility(View.GONE);
        applyButton.setVisibility(View.VISIBLE);
        item.setImageStatus(SkinDataItem.ImageStatus.LOADED);
    }

    /**
     * Swaps the apply button for the reload button and records LOADFAIL on the item, so the image
     * state travels with the data.
     */
    private void markLoadFailed() {
        loadFailed = true;
        reloadButton.setVisibility(View.VISIBLE);
        applyButton.setVisibility(View.GONE);
        item.setImageStatus(SkinDataItem.ImageStatus.LOADFAIL);
    }

    /**
     * A packaged resource thumbnail retries through the resource loader, any other through the URI
     * loader. An empty thumbnail goes straight back to the failed state.
     */
    public void reloadImage() {
        reloadButton.setVisibility(View.GONE);
        if (item.getThumbnail().startsWith("res://")) {
            loadResourceImage(Integer.valueOf(item.getThumbnail().substring("res://".length())));
        } else {
            loadUriImage(item.getThumbnail());
        }
    }

    /**
     * When login is required and the user is not logged in, the login flow starts and
     * SkinGridItemViewLoginListener gets the result instead of applying here. The statistics event
     * is sent once per call, with the item id, whichever branch ran.
     */
    private void onApplyClick() {
        if (item != null) {
            if (item.isNeedLogin()) {
                if (loggedIn) {
                    doApply();
                } else {

                    LoginParams params = new LoginParams.Builder()
                            .setLoginSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN,
                                    "native",
                                    "skin_center_login"))
                            .setNeedUserSettingForLogin(false)
                            .build();
                    SkinGridItemViewLoginListener callback = new SkinGridItemViewLoginListener(this);
                    BoxAccountManagerFactory.getBoxAccountManager(AppRuntime.getAppContext())
                            .login(AppRuntime.getAppContext(), params, callback);
                }
            } else {
                doApply();
            }
            StatisticsHelper.onEvent(AppRuntime.getAppContext(), "018004", item.getId());
        }
    }

    private void doApply() {
        applySkin();
    }

    //应用皮肤
    private void applySkin() {
        // Stores the item id as the selected category before applying, which onApplySkinEvent
        // reads to skip a repeat. It marks the item APPLYING and refreshes the button, so the
        // button is disabled while the work runs.
        if (item != null) {
            SkinCenterNewActivity.setSelectedCategory(item.getId());
            item.setApplyStatus(SkinDataItem.ApplyStatus.APPLYING);
            refreshApplyButton();
            // The classic branch clears the selected category again inside applyClassicSkin; every
            // other skin goes through the download task.
            if (TextUtils.equals(item.getId(), "-1")) {
                applyClassicSkin();
                ThemeStrategyUtils.reportThemeEvent("classicskin", "center");
            } else {
                downloadAndApply(toThemeData(item));
                if (DEBUG) {
                    Log.d("SkinGridItemView", "applying theme...");
                }
            }
        }
    }

    /**
     * Goes back to the home tab only when a SkinCenterNewActivity is still tracked, then logs both
     * statistics events.
     */
    private void applyClassicSkin() {
        SkinCenterNewActivity.setSelectedCategory("");
        ThemeDataManager.getInstance().resetToClassic();
        ThemeUpgradeManager.clearOldCurrentThemeData2();
        if (ActivityTracker.hasActivity(SkinCenterNewActivity.class)) {
            SkinCenterNewActivity.startHomeTab(getContext());
        }
        StatisticsHelper.onEvent(getContext().getApplicationContext(), "018001");
        UBC.onEvent("226");
    }

    /**
     * Keyed by theme version. For example, a second tap on version v while its TaskManager is
     * unfinished does nothing. A missing or finished manager is removed and replaced by a new
     * download-then-apply chain, which starts at once.
     */
    private void downloadAndApply(ThemeDataEntity entity) {
        TaskManager taskManager = downloadManager.getTaskManager(entity.getVersion());
        if (taskManager == null || taskManager.isFinished()) {
            downloadManager.removeTaskManager(entity.getVersion());
            taskManager = buildApplyTask(entity);
            downloadManager.addTaskManager(entity.getVersion(), taskManager);
            taskManager.execute();
        }
    }

    private boolean loadThemeFromFile(ThemeDataEntity entity) {
        boolean success = false;
        if (entity.getDownloadUrl().startsWith("assets://")) {
            String innerThemePath = entity.getDownloadUrl().substring("assets://".length());
            success = ThemeDataManager.getInstance().copyThemeFromAssets(entity.getThemeKey(), innerThemePath, entity.getMd5());
        } else {
            success = ThemeDataManager.getInstance().downloadAndUnzipTheme(entity.getThemeKey(), entity.getDownloadUrl(), entity.getMd5());
        }
        return success;
    }

    private boolean isThemeReady(ThemeDataEntity entity) {
        if (entity.getDownloadUrl().startsWith("assets://")) {
            return ThemeDataManager.getInstance().applyThemeSync(entity);
        } else {
            return ThemeDataManager.getInstance().applyThemeSync(entity);
        }
    }

    /**
     * DownloadSkinTask is added first with WORK_THREAD, then ApplySkinTask with UI_THREAD; both
     * hold this view and the same entity.
     */
    private TaskManager buildApplyTask(ThemeDataEntity entity) {
        TaskManager taskManager = new TaskManager();
        taskManager.addTask(new DownloadSkinTask(this, Task.RunningStatus.WORK_THREAD, entity))
                .addTask(new ApplySkinTask(this, Task.RunningStatus.UI_THREAD, entity));
        return taskManager;
    }

    private ThemeDataEntity toThemeData(SkinDataItem item) {
        return SkinDataParser.toThemeItem(item);
    }

    /**
     * Reacts to a category posted on RxBus. Only the cell whose item id equals the category name
     * responds, and it skips when that id is already the selected or current category, so the skin
     * is not applied twice. It then goes through onApplyClick, so login and statistics behave as
     * for a tap.
     */
    public void onApplySkinEvent(SkinCenterNewActivity.CategoryInfo categoryInfo) {
        if (item != null && TextUtils.equals(categoryInfo.getCategoryName(), item.getId())) {
            // skip if this skin is already selected or applied
            String selectedID = SkinCenterNewActivity.getSelectedCategory();
            String currentApplyID = SkinCenterNewActivity.getCurrentCategoryId();
            if (item != null && !TextUtils.equals(selectedID, item.getId()) && !TextUtils.equals(currentApplyID, item.getId())) {
                onApplyClick();
                if (DEBUG) {
                    Log.d("SkinGridItemView", "ApplySkinEvent done");
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach ties event delivery to the view being
        // in a window; SkinSelectAction handles the category events.
        RxBus.register(this, SkinCenterNewActivity.CategoryInfo.class, new SkinSelectAction(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxBus.unregister(this);
    }

    /**
     * Routes reload_button to reloadImage; item_apply and any other view id start the apply path.
     */
    private class ApplyClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.reload_button:
                    reloadImage();
                    break;
                case R.id.item_apply:
                    triggerApply(SkinGridItemView.this);
                    break;
                default:
                    triggerApply(SkinGridItemView.this);
                    break;
            }
        }
    }
}
