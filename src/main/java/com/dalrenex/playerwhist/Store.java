/*
 * Runs an in-app store screen that shows five purchasable items in a grid and passes purchases to
 * an in-app billing helper. onCreate sizes the views against the GameSettings screen dimensions,
 * fills the planIds and prices arrays, installs StoreAdapter, binds the billing service and starts
 * BillingHelper setup. The setup callback, onSetupFinished, either queries the inventory or
 * reports an error. The item arrays (itemIcons, priceLabels, chipAmounts, productIds, offerFlags,
 * planIds, prices) are parallel and indexed by grid position, and the adapter's row count comes
 * from productIds. Purchase results return through onActivityResult to the helper, and messages
 * and tasks from callbacks are posted to the UI thread.
 */
package com.dalrenex.playerwhist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrenex.model.GameTable;
import com.dalrenex.model.UserDatabase;
import com.billing.util.BillingHelper;
import com.billing.util.BillingResult;
import com.billing.util.BillingPurchase;
import com.android.vending.billing.IInAppBillingService;
import com.utils.GameSettings;
import com.utils.LoaderDialog;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class Store extends Activity {

	private TextView titleText;
	ImageView closeButton;
	private TextView chipsText;
	private ImageView chipsIcon;

	Animation buttonClick;
	SoundPlayer session;
	private UserDatabase chipStore;
	TextView extraTag;

	GameTable.Fonts fonts;

	GridView chipsList;

	IInAppBillingService billingService;
	BillingHelper billingHelper;

	private LoaderDialog loaderDialog;

	private Handler handler;
	private int requestCode = 10001;
	private String sku = "TrivialDrive";
	private String pendingPurchase = "";
	String purchaseData = "";
	/**
	 * Index of the item whose purchase was last recorded by savePurchaseData; it stays -1 until
	 * that first happens.
	 */
	int selectedIndex = -1;

	/**
	 * Shared GameSettings instance that supplies screenWidth, screenHeight, the typeface and the
	 * scale helpers behind most sizes in this activity.
	 */
	GameSettings screen = GameSettings.getInstance();

	/**
	 * Icons by grid position: the four chip packs share one drawable, and position 4 uses the
	 * remove-ads icon.
	 */
	int[] itemIcons = { R.drawable.chips_buy, R.drawable.chips_buy, R.drawable.chips_buy, R.drawable.chips_buy,
			R.drawable.icnremoveads
	};

	/**
	 * Price text shown on each row's price button. This is display text only; the prices array
	 * filled in onCreate is what savePurchaseData writes into the record.
	 */
	String[] priceLabels = { "$11.99", "$5.99", "$3.49", "$1.49", "$3.49" };

	/**
	 * Passed to StoreAdapter, but the row count and row contents come from the fixed arrays, so
	 * this list being empty hides no rows.
	 */
	ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

	private ServiceConnection billingConnection;
	boolean isBound = false;

	int currentItem = 0;
	String pendingSku = null;

	String[] planIds;
	String[] prices;

	/**
	 * Chips granted by position. A value of 0 marks the remove-ads item, whose chip count getView
	 * hides.
	 */
	int[] chipAmounts = { 5000000, 1500000, 500000, 100000, 0 };

	/**
	 * Store product id by position. Its length of 5 is the adapter's row count, so every other
	 * per-position array read in getView must be at least this long.
	 */
	String[] productIds = { "2playerwhist4", "2playerwhist3", "2playerwhist2", "2playerwhist1", "2playerwhistads" };
	private int[] offerFlags = { 1, 1, 0, 0, 1 };

	long delay = 100;
	/**
	 * Listener objects are built with this activity so their callbacks can reach its fields and
	 * methods.
	 */
	BillingHelper.OnConsumeFinishedListener queryListener = new ConsumeFinishedListener(this);

	private BillingHelper.BillingListener consumeListener = new InventoryListener2(this);
	BillingHelper.OnIabPurchaseFinishedListener detailListener = new PurchaseFinishedListener(this);
	Bundle savedState = new Bundle();
	/**
	 * Reset to -1 when the purchase-failed dialog opens.
	 */
	private int pendingRequest = -1;

	// Builds the purchase record as JSON; only done while a network connection is available.
	final void savePurchaseData(int position, String orderId, String planId, int index, BillingPurchase purchase) {
		// selectedIndex is updated before the network check, so it changes even when no record is
		// built offline. The first JSONObject parse only checks the purchase payload: a malformed
		// payload throws, the catch prints it, and purchaseData keeps its previous value. Price
		// comes from prices[index], so index must be 0..4 and onCreate must already have filled
		// prices; for example, index 3 writes "0.99".
		selectedIndex = index;
		if (isNetworkAvailable()) {
			try {
				new JSONObject(purchase.getPurchaseData().toString());
				JSONObject object = new JSONObject();
				object.put("det", "Android");
				object.put("PackageName", "com.cardgame.whist");
				object.put("GameName", "Bid_Whist_Offline");
				object.put("OrderId", orderId);
				object.put("PlanId", planId);
				object.put("StoreType", "coin_store");
				object.put("Price", prices[index]);
				object.put("PurData", purchase.getPurchaseData());
				object.put("Signature", purchase.getSignature());
				purchaseData = object.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Posts a BundleRunnable holding the bundle to the UI thread, so callers on other threads can
	 * use it.
	 */
	final void runBundleTask(Bundle bundle) {
		runOnUiThread(new BundleRunnable(this, bundle));
	}

	/**
	 * Builds and shows a one-button alert with the given title and message, sized against a 1280
	 * by 720 reference. Text sizes and widths scale screen.screenHeight over 1280, and heights
	 * scale screen.screenWidth over 720. For example, with screenHeight 1920 the title text is
	 * 1920*36/1280 = 54 px.
	 */
	final void showAlertDialog(boolean flag, String message, String title) {
		Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
		dialog.setContentView(R.layout.alert);
		TextView textTitle = dialog.findViewById(R.id.dialog_title);
		textTitle.setTypeface(fonts.regular);
		TextView textMessage = dialog.findViewById(R.id.dialog_message);
		textMessage.setTypeface(screen.typeface);
		TextView okButton = dialog.findViewById(R.id.dialog_btn1);
		TextView laterButton = dialog.findViewById(R.id.dialog_btn2);
		okButton.setTypeface(fonts.regular);
		laterButton.setTypeface(fonts.regular);
		okButton.setText("OK");
		laterButton.setText("Later");
		// The Later button is hidden, which leaves OK as the only visible button; its listener is
		// built with this dialog.
		laterButton.setVisibility(View.GONE);
		textMessage.setText("" + message);
		textTitle.setText("" + title);
		textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.screenHeight * 36 / 1280);
		textMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.screenHeight * 30 / 1280);
		okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.screenHeight * 24 / 1280);
		laterButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.screenHeight * 24 / 1280);

		FrameLayout.LayoutParams frameParams =
				(FrameLayout.LayoutParams) dialog.findViewById(R.id.dialog_frame1).getLayoutParams();
		frameParams.height = screen.screenWidth * 360 / 720;
		frameParams.width = screen.screenHeight * 600 / 1280;

		LinearLayout.LayoutParams lineParams =
				(LinearLayout.LayoutParams) dialog.findViewById(R.id.dialog_line).getLayoutParams();
		lineParams.height = screen.screenWidth * 8 / 720;
		lineParams.width = screen.screenHeight * 400 / 1280;

		FrameLayout.LayoutParams messageParams =
				(FrameLayout.LayoutParams) dialog.findViewById(R.id.dialog_message).getLayoutParams();
		messageParams.rightMargin = screen.screenHeight * 20 / 1280;
		messageParams.leftMargin = screen.screenHeight * 20 / 1280;

		((FrameLayout.LayoutParams) dialog.findViewById(R.id.dialog_linear).getLayoutParams()).bottomMargin =
				screen.screenWidth * 30 / 720;

		LinearLayout.LayoutParams okParams =
				(LinearLayout.LayoutParams) dialog.findViewById(R.id.dialog_btn1).getLayoutParams();
		okParams.width = screen.screenHeight * 152 / 1280;
		okParams.height = screen.screenWidth * 60 / 720;

		LinearLayout.LayoutParams laterParams =
				(LinearLayout.LayoutParams) dialog.findViewById(R.id.dialog_btn2).getLayoutParams();
		laterParams.width = screen.screenHeight * 152 / 1280;
		laterParams.height = screen.screenWidth * 60 / 720;
		laterParams.leftMargin = screen.screenHeight * 30 / 1280;

		dialog.findViewById(R.id.dialog_title).getLayoutParams();
		okButton.setOnClickListener(new StoreDialogDismissListener(this, dialog));
		// Showing a dialog while the activity is finishing would attach a window to an activity
		// that is being torn down, so the dialog is skipped in that case.
		if (!isFinishing()) {
			PrintStream out = System.out;
			dialog.show();
		}
	}

	/**
	 * Scales size by the display width in pixels against a 1280 reference; baseWidth and
	 * baseHeight cancel out apart from integer truncation. The int expression runs left to right.
	 * For widthPixels 1920 and scaledSize(10, 84, 83): 1920*84/1280 = 126, *83 = 10458, /84 = 124,
	 * times 10 = 1240, /83 = 14. At widthPixels 1280 the result equals size.
	 */
	public final int scaledSize(final int size, final int baseWidth, final int baseHeight) {
		final int scaled =
				size * (this.getResources().getDisplayMetrics().widthPixels * baseWidth / 1280 * baseHeight / baseWidth);
		try {
			// Only a zero baseHeight reaches the catch, which then divides by 720 instead.
			return scaled / baseHeight;
		} catch (ArithmeticException ex) {
			return scaled / 720;
		}
	}

	/**
	 * Callback from billingHelper.startSetup. On success it queries the inventory with
	 * consumeListener and returns; if that call throws, control falls through to the setup error
	 * message. On failure the BillingResult text is appended to the message.
	 */
	private void onSetupFinished(final BillingResult result) {
		if (result.isSuccess()) {
			try {
				billingHelper.queryInventory(consumeListener);
				return;
			} catch (Exception ex) {}
			showError("Problem setting up In-App Billing");
		} else {
			showError("Problem setting up in-app billing: " + result);
		}
	}

	/**
	 * Prefixes "Error: " and shows the text through a MessageDialogRunnable on the UI thread, so
	 * billing callbacks can call it from any thread.
	 */
	final void showError(String s) {
		s = "Error: " + s;

		Runnable runner = new MessageDialogRunnable(this, s);
		runOnUiThread(runner);
	}

	/**
	 * getActiveNetworkInfo returns null when no network is active, which counts as offline. A
	 * network that exists but is not connected also counts as offline.
	 */
	protected final boolean isNetworkAvailable() {
		final NetworkInfo activeNetworkInfo =
				((ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Shows a non-cancelable failure dialog, so the back key cannot dismiss it; only its Free
	 * Chips button and its close image get listeners. It also resets pendingRequest to -1.
	 */
	final void showPurchaseFailedDialog(final String tag) {
		Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert3);
		dialog.setCancelable(false);

		dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		FrameLayout mainFrame = dialog.findViewById(R.id.main_frame);

		LinearLayout mainLinear = dialog.findViewById(R.id.main_linear);
		TextView textTitle = dialog.findViewById(R.id.title);
		ImageView divider = dialog.findViewById(R.id.line);
		TextView textMessage = dialog.findViewById(R.id.message);

		Button button = dialog.findViewById(R.id.button1);
		ImageView closeButton = dialog.findViewById(R.id.close);
		ImageView cardImage = dialog.findViewById(R.id.popup);
		closeButton.setVisibility(View.VISIBLE);

		textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleHeight(40.0F));
		textMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleHeight(30.0F));
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleHeight(30.0F));

		textTitle.setTypeface(fonts.regular);
		textMessage.setTypeface(fonts.regular);
		button.setTypeface(fonts.regular);

		textTitle.setText("Purchase Failed");
		button.setText("Free Chips");
		textMessage.setText("Your chips could not be added.\nPlease try again");
		pendingRequest = -1;

		// These two values reduce to screenHeight and screenWidth, so the outer frame is
		// screenHeight wide and screenWidth high.
		int width = (screen.screenHeight * 1280) / 1280;
		int height = (screen.screenWidth * 720) / 720;
		mainFrame.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));

		cardImage.setLayoutParams(new FrameLayout.LayoutParams(screen.scaleHeightPixels(600), screen
				.scaleWidthPixels(320), Gravity.CENTER));

		width = (screen.screenHeight * 650) / 1280;
		mainLinear.setLayoutParams(new FrameLayout.LayoutParams(width, -2, Gravity.CENTER));

		int div_width = (screen.screenHeight * 160) / 1280;
		// The divider keeps a 160:6 ratio of width to height; for example, screenHeight 1280 gives
		// 160 by 6 px.
		int div_height = (div_width * 6) / 160;

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(div_width, div_height);
		params.topMargin = params.bottomMargin = 15;
		divider.setLayoutParams(params);

		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-2, -2);
		params2.topMargin = params2.bottomMargin = (screen.screenWidth * 15) / 720;
		textMessage.setLayoutParams(params2);

		int button_width = (screen.screenHeight * 177) / 1280;
		// The button keeps a 177:77 ratio and sits a fifth of its height below the message. At
		// screenHeight 1280 that is 177 by 77 px with a 15 px top margin.
		int button_height = (button_width * 77) / 177;

		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(button_width, button_height);
		params1.topMargin = button_height / 5;
		button.setLayoutParams(params1);

		int close_btn_w = (screen.screenHeight * 80) / 1280;
		// The close image is square, because the 80/80 factor leaves close_btn_w unchanged.
		int close_btn_h = (80 * close_btn_w) / 80;

		FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(close_btn_w, close_btn_h);
		params3.gravity = Gravity.RIGHT | Gravity.TOP;
		closeButton.setLayoutParams(params3);

		button.setOnClickListener(new StoreExitClickListener(this));

		closeButton.setOnClickListener(new ImageDismissClickListener(this, closeButton, dialog));

		dialog.show();
		new StringBuilder("Purchase Cancel:: ").append(tag);
	}

	/**
	 * billingHelper sees every activity result first; only results it does not handle go on to the
	 * default Activity handling.
	 */
	@Override
	protected void onActivityResult(final int code, final int resultCode, final Intent intent) {
		if (!this.billingHelper.handleActivityResult(code, resultCode, intent)) {
			super.onActivityResult(code, resultCode, intent);
		}
	}

	/**
	 * Finishes the activity and releases the billing helper before logging the exit.
	 * overridePendingTransition comes after finish so the slide-out animation applies to this
	 * exit.
	 */
	@Override
	public void onBackPressed() {
		this.finish();
		this.billingHelper.dispose();

		SoundPlayer.pause();

		this.screen.logSelectContent("BUYCHIPS", "backPressed", "backpressed");
		this.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
	}

	/**
	 * Billing is set up only after the views, adapter and price arrays are in place. Any exception
	 * during binding or setup is only printed, so the screen still opens.
	 */
	@Override
	protected void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		this.setContentView(R.layout.store);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		this.loaderDialog = new LoaderDialog(this);

		this.fonts = new GameTable.Fonts(this.getAssets());
		this.getApplicationContext();
		this.session = SoundPlayer.getInstance();
		this.chipStore = new UserDatabase(this.getApplicationContext());

		SoundPlayer.resume();

		this.titleText = this.findViewById(R.id.title);
		this.closeButton = this.findViewById(R.id.close);
		this.chipsText = this.findViewById(R.id.chips_text);
		this.chipsIcon = this.findViewById(R.id.chips_icon);
		this.extraTag = this.findViewById(R.id.Extra_tag);

		// The chip balance views are hidden, although their text is still set below and again in
		// onResume.
		this.chipsText.setVisibility(View.GONE);
		this.chipsIcon.setVisibility(View.GONE);

		this.chipsList = this.findViewById(R.id.chips_list);

		this.buttonClick = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.button_click);

		this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screen.scaleHeight(40.0F));
		this.chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screen.scaleHeight(25.0F));

		this.titleText.setTypeface(this.fonts.regular);
		this.chipsText.setTypeface(this.fonts.regular);

		this.chipsText.setText(String.valueOf(PreferenceManager.formatChipsShort(PreferenceManager.getChips())));

		// Close button width comes from screenHeight, and its height from scaledSize(83, 84, 83),
		// which is 83 px at a 1280 px display width.
		final int closeWidth = this.screen.screenHeight * 84 / 1280;
		final int closeHeight = this.scaledSize(83, 84, 83);

		final FrameLayout.LayoutParams stack;
		(stack =
				new FrameLayout.LayoutParams(closeWidth, closeHeight, Gravity.RIGHT | Gravity.TOP)).rightMargin =
				this.screen.screenHeight * 10 / 1280;
		stack.topMargin = this.scaledSize(10, 84, 83);
		this.closeButton.setLayoutParams(stack);

		((FrameLayout.LayoutParams) this.findViewById(R.id.my_chips_linear).getLayoutParams()).topMargin =
				this.scaledSize(0, 1280, 820);

		((LinearLayout.LayoutParams) this.findViewById(R.id.my_chips_linear1).getLayoutParams()).topMargin =
				this.scaledSize(10, 1280, 720);

		((LinearLayout.LayoutParams) this.findViewById(R.id.my_chips_linear1).getLayoutParams()).rightMargin =
				this.screen.screenHeight * 5 / 1280;

		final int iconWidth = this.screen.screenHeight * 30 / 1280;
		final int iconHeight = this.scaledSize(30, 30, 30);
		final LinearLayout.LayoutParams linear;
		(linear =
				(LinearLayout.LayoutParams) this.findViewById(R.id.chips_icon).getLayoutParams()).rightMargin =
				this.screen.screenHeight * 5 / 1280;
		linear.width = iconWidth;
		linear.height = iconHeight;

		final int lineWidth = this.screen.screenHeight * 850 / 1280;
		final int lineHeight = this.scaledSize(8, 850, 8);
		final LinearLayout.LayoutParams linear2;
		(linear2 =
				(LinearLayout.LayoutParams) this.findViewById(R.id.line).getLayoutParams()).topMargin =
				this.scaledSize(5, 850, 8);
		linear2.width = lineWidth;
		linear2.height = lineHeight;

		final int listWidth = this.screen.screenHeight * 835 / 1280;
		final int listHeight = this.scaledSize(590, 835, 590);
		final LinearLayout.LayoutParams linear3;
		(linear3 =
				(LinearLayout.LayoutParams) this.findViewById(R.id.chips_list).getLayoutParams()).topMargin =
				this.scaledSize(15, 834, 590);
		linear3.width = listWidth;
		linear3.height = listHeight;

		this.closeButton.setOnClickListener(new StoreFinishClickListener(this));

		// planIds and prices are filled by position. savePurchaseData reads prices[index], so the
		// record carries these amounts rather than the priceLabels text.
		planIds = new String[5];
		prices = new String[5];

		planIds[0] = "0";
		planIds[1] = "1";
		planIds[2] = "2";
		planIds[3] = "3";
		planIds[4] = "4";

		prices[0] = "9.99";
		prices[1] = "4.99";
		prices[2] = "2.99";
		prices[3] = "0.99";
		prices[4] = "2.99";
		// The adapter takes its count from productIds rather than items, so all five rows appear.
		chipsList.setAdapter(new StoreAdapter(items));

		try {
			this.billingConnection = new BillingServiceConnection(this);

			// The package is set explicitly because newer Android releases reject binding with
			// implicit service intents.
			Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
			intent.setPackage("com.android.vending");
			bindService(intent, billingConnection, Context.BIND_AUTO_CREATE);

			String key = getResources().getString(R.string.inapp_key);
			billingHelper = new BillingHelper(this, key);

			billingHelper.enableDebugLogging(true);

			billingHelper.startSetup(result -> onSetupFinished(result));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Releases the handler, the service binding and the helper, then clears image resources. Each
	 * step sits inside try blocks, so a failure is printed or ignored rather than thrown out of
	 * onDestroy.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			this.handler = null;

			// Unbinding is skipped while billingService is null.
			if (this.billingService != null) {
				this.unbindService(this.billingConnection);
			}

			this.billingHelper = null;
			try {
				this.closeButton.setImageResource(0);
				((ImageView) null).setBackgroundResource(0);
				this.chipsIcon.setBackgroundResource(0);
			} catch (Exception ex2) {}
		} catch (Exception e) {
			e.printStackTrace();
		}

		System.gc();

		try {
			// onTrimMemory exists from API level 14 onward, hence the version check.
			if (Build.VERSION.SDK_INT >= 14) {
				this.onTrimMemory(TRIM_MEMORY_COMPLETE);
			}

		} catch (Exception e2) {
			e2.printStackTrace();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundPlayer.pause();
	}

	/**
	 * Refreshes the chip balance each time the screen returns. It uses the full formatted number
	 * rather than the short form set in onCreate.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		SoundPlayer.resume();
		this.chipsText.setText(
				String.valueOf(PreferenceManager
						.formatNumber(String.valueOf(String.valueOf(PreferenceManager.getChips())))));
	}

	/**
	 * Binds the five store items to the grid. Each row view is inflated and sized once; its icon,
	 * price, chip count and click listeners are set again on every bind.
	 */
	final class StoreAdapter extends BaseAdapter {

		private ArrayList<HashMap<String, String>> list;
		// the store, for the item click listeners
		final Store store = Store.this;

		public StoreAdapter(final ArrayList<HashMap<String, String>> list) {
			this.list = list;
		}

		/**
		 * The count comes from productIds, not from the list passed in; priceLabels, chipAmounts
		 * and itemIcons are indexed by the same positions.
		 */
		@Override
		public int getCount() {
			return productIds.length;
		}

		@Override
		public Object getItem(final int position) {
			// Items are identified only by position, so getItem returns the boxed position.
			return position;
		}

		@Override
		public long getItemId(final int position) {
			return position;
		}

		@Override
		public View getView(final int position, final View view, final ViewGroup viewGroup) {
			View rootView;
			ViewHolder holder;
			// A new row is inflated and sized only when there is no view to recycle; recycled rows
			// already carry their holder in the tag and keep their sizes.
			if (view == null) {
				rootView = getLayoutInflater().inflate(R.layout.store_list, viewGroup, false);
				holder = new ViewHolder();

				holder.icon = rootView.findViewById(R.id.icon_buy);
				holder.chipsGet = rootView.findViewById(R.id.chips_get);
				holder.originalPrice = rootView.findViewById(R.id.original_price);
				holder.offerText = rootView.findViewById(R.id.offer);
				holder.priceButton = rootView.findViewById(R.id.price);
				holder.offerBox = rootView.findViewById(R.id.offer_box);
				holder.eraseLayout = rootView.findViewById(R.id.rel_erased);

				holder.chipsGet.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleHeight(30.0F));
				holder.originalPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleHeight(25.0F));
				holder.offerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleHeight(20.0F));
				holder.priceButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleHeight(25.0F));

				holder.chipsGet.setTypeface(fonts.regular);
				holder.offerText.setTypeface(fonts.regular);
				holder.originalPrice.setTypeface(fonts.regular);
				holder.priceButton.setTypeface(fonts.regular);

				holder.originalPrice.setVisibility(View.GONE);

				// Card width is 242/1280 of screenHeight, and its height is scaledSize(275, 242,
				// 275), which is 275 px at a 1280 px display width.
				int width = (screen.screenHeight * 242) / 1280;
				int height = scaledSize(275, 242, 275);

				RelativeLayout.LayoutParams layoutParams =
						(RelativeLayout.LayoutParams) rootView.findViewById(R.id.main_rel)
								.getLayoutParams();
				layoutParams.topMargin = scaledSize(20, 242, 275);
				layoutParams.width = width;
				layoutParams.height = height;

				RelativeLayout.LayoutParams params1 =
						(RelativeLayout.LayoutParams) rootView.findViewById(R.id.offer_box)
								.getLayoutParams();
				params1.bottomMargin = screen.screenWidth * 22 / 720;
				params1.leftMargin = screen.screenHeight * 23 / 1280;

				LinearLayout.LayoutParams params2 =
						(LinearLayout.LayoutParams) rootView.findViewById(R.id.chips_get)
								.getLayoutParams();
				params2.topMargin = scaledSize(65, 242, 275);

				// With -2 as both bases the sign changes cancel out. At widthPixels 1280:
				// 1280*-2/1280 = -2, *-2 = 4, /-2 = -2, so 90*-2/-2 gives 90.
				height = scaledSize(90, -2, -2);
				LinearLayout.LayoutParams params7 =
						(LinearLayout.LayoutParams) rootView.findViewById(R.id.icon_buy)
								.getLayoutParams();
				params7.topMargin = scaledSize(0, -2, -2);
				// A width of -2 is WRAP_CONTENT, so the icon keeps its natural width at the height
				// computed above.
				params7.width = -2;
				params7.height = height;

				int temp2 = (screen.screenWidth << 2) / 720;
				RelativeLayout.LayoutParams params3 =
						(RelativeLayout.LayoutParams) rootView.findViewById(R.id.erased_chip_text_line)
								.getLayoutParams();
				params3.height = temp2;

				height = scaledSize(63, 166, 63);
				RelativeLayout.LayoutParams params4 =
						(RelativeLayout.LayoutParams) rootView.findViewById(R.id.offer)
								.getLayoutParams();
				params4.topMargin = scaledSize(5, 166, 63);
				params4.height = height;

				int temp3 = screen.screenHeight * 166 / 1280;
				height = scaledSize(70, 166, 60);
				FrameLayout.LayoutParams params5 =
						(FrameLayout.LayoutParams) rootView.findViewById(R.id.price)
								.getLayoutParams();
				params5.width = temp3;
				params5.height = height;
				// The holder is stored in the tag so later binds of this view skip the lookups and
				// sizing above.
				rootView.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
				rootView = view;
			}

			if (position >= itemIcons.length) {
				holder.icon.setImageResource(itemIcons[5]);
			} else {
				holder.icon.setImageResource(itemIcons[position]);
			}

			// Text is set on every bind because recycled rows still hold the previous position's
			// values.
			holder.priceButton.setText(String.valueOf(priceLabels[position]));
			holder.chipsGet.setText(String.valueOf(PreferenceManager
					.formatNumber(String.valueOf(chipAmounts[position]))));

			// The remove-ads item has 0 chips. INVISIBLE hides the count but keeps its layout
			// space, and the VISIBLE branch restores the count on a recycled row.
			if (chipAmounts[position] == 0) {
				holder.chipsGet.setVisibility(View.INVISIBLE);
			} else {
				holder.chipsGet.setVisibility(View.VISIBLE);
			}

			// New listeners carry this row's position and replace any left over from a recycled
			// row; both the price button and the offer box respond to clicks.
			holder.priceButton.setOnClickListener(new PurchaseItemClickListener(this, position));

			holder.offerBox.setOnClickListener(new PurchaseItemClickListener2(this, position));

			return rootView;
		}

		/**
		 * Caches the row's child views so findViewById runs only once per inflated row.
		 */
		final class ViewHolder {
			ImageView icon;
			TextView chipsGet;
			TextView originalPrice;
			TextView offerText;
			Button priceButton;
			LinearLayout offerBox;
			RelativeLayout eraseLayout;
			private StoreAdapter adapter = StoreAdapter.this;
		}
	}

}
