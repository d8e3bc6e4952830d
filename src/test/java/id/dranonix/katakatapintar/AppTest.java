/*
 * Drives the app under Robolectric through the launcher menu, the main screen and Setting. The ad
 * classes used here post their load and close callbacks to the main looper and read static fill
 * switches. A test therefore picks whether ads arrive, then runs the looper itself, fully with
 * idle or one task at a time, to see the screen before and after an ad answers. Those statics can
 * carry over from an earlier test, so each test starts with both switches on and storage granted.
 * The Setting and main-screen tests share the helpers further down, which build a fresh activity
 * per call.
 */
package id.dranonix.katakatapintar;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the menu, then those of the main screen and Setting. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Class name compared against opened(), which reports the component of the next started
	 * activity.
	 */
	private static final String MAIN = MainActivity.class.getName();
	/**
	 * The application under test, which the first test checks is a Count.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void serveAdsAndGrantStorage() {
		// Set again before every test because these statics keep whatever an earlier test left,
		// such as false from the no-fill tests.
		AdRequest.fill = true;
		StartAppSDK.fill = true;
		// Granted up front so launch asks for nothing; tests that need the request deny first.
		shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
	}

	/** Starts the launcher activity that the manifest names. */
	private Activity launch() throws Exception {
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/**
	 * Builds the activity named by the intent's component and takes it through setup to a resumed,
	 * visible state, passing the intent along.
	 */
	private static Activity start(Intent intent) throws Exception {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	/**
	 * Runs every task queued on the main looper, which is where the ad classes deliver load
	 * results and ad-closed calls.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so two calls in a row never see the
	 * same start; null means nothing was started.
	 */
	private String opened() {
		Intent next = shadowOf(app).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void startInitialisesAdsAndAsksForStorage() throws Exception {
		// Denied before launch so the menu's permission request can be seen below.
		shadowOf(app).denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
		Activity menu = launch();
		assertTrue(menu instanceof MainmenuActivity && app instanceof Count);
		assertEquals(app.getString(R.string.startApp), StartAppSDK.appId);
		assertFalse(StartAppAd.splash);
		// Already loaded, so the load the menu started has run by the end of launch.
		assertTrue(((Count) app).getmInterstitialAd().isLoaded());
		assertTrue(menu.findViewById(R.id.enter).isShown() && menu.findViewById(R.id.about).isShown());
		// The menu asks with request code 102, and READ_EXTERNAL_STORAGE comes first in the array
		// it asks for.
		assertEquals(102, shadowOf(menu).getLastRequestedPermission().requestCode);
		assertEquals(READ_EXTERNAL_STORAGE, shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);
	}

	@Test
	public void enterWithInterstitialOpensMainOnceTheAdIsClosed() throws Exception {
		Activity menu = launch();
		menu.findViewById(R.id.enter).performClick();
		// The click only shows the interstitial; MainActivity starts from the close callback,
		// which waits on the looper until idle runs it.
		assertNull(opened());
		idle();
		assertEquals(MAIN, opened());
	}

	@Test
	public void enterWithoutInterstitialOpensMainAtOnceAndShowsStartApp() throws Exception {
		// With no fill the interstitial never loads, so the click takes the other path.
		AdRequest.fill = false;
		Activity menu = launch();
		// Read before the click because the counter is static and may already hold earlier shows.
		int shown = StartAppAd.shown;
		menu.findViewById(R.id.enter).performClick();
		assertEquals(MAIN, opened());
		assertEquals(shown + 1, StartAppAd.shown);
	}

	@Test
	public void aboutOpensAboutScreen() throws Exception {
		launch().findViewById(R.id.about).performClick();
		// The intent from the About click is built into an activity here, since Robolectric does
		// not start it by itself.
		Activity about = start(shadowOf(app).getNextStartedActivity());
		assertTrue(about instanceof AboutActivity);
		TextView text = about.findViewById(R.id.aboutText);
		assertEquals(app.getString(R.string.about_text), text.getText().toString());
	}

	private AlertDialog exitDialog(Activity menu) {
		// Back on the menu raises the exit dialog instead of finishing.
		menu.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Do you want to exit ?", shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	private static void assertShown(AlertDialog dialog, int admob, int startApp) {
		// Both ad containers sit in the exit dialog's layout; one is expected VISIBLE and the
		// other GONE.
		assertEquals(admob, dialog.findViewById(R.id.layoutNativeAdmob).getVisibility());
		assertEquals(startApp, dialog.findViewById(R.id.rootViewNativeStartApp).getVisibility());
	}

	@Test
	public void exitDialogShowsAdmobAndLaterCloses() throws Exception {
		Activity menu = launch();
		AlertDialog dialog = exitDialog(menu);
		// Runs the posted native express load, which fills and keeps the AdMob container.
		idle();
		assertShown(dialog, View.VISIBLE, View.GONE);
		dialog.findViewById(R.id.btnLater).performClick();
		// Later closes the dialog but leaves the menu running.
		assertFalse(dialog.isShowing() || menu.isFinishing());
	}

	@Test
	public void exitDialogFallsBackToStartAppWhoseClickIsSentOnceReceived() throws Exception {
		AdRequest.fill = false;
		Activity menu = launch();
		AlertDialog dialog = exitDialog(menu);
		// Only the first queued task runs, the failed AdMob native load, which already swaps in
		// the StartApp container before the StartApp ad has arrived.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertShown(dialog, View.GONE, View.VISIBLE);
		dialog.findViewById(R.id.textNativeStartApp).performClick();
		// A click on the title before the StartApp ad arrives must start nothing.
		assertNull(shadowOf(app).getNextStartedActivity());
		idle();
		// After idle the first loaded ad fills the views: title "Ad 1", its 1000 installs followed
		// by " instals", and its image.
		assertEquals("Ad 1", ((TextView) dialog.findViewById(R.id.textNativeStartApp)).getText().toString());
		assertEquals("1000 instals", ((TextView) dialog.findViewById(R.id.deskripsiNativeStartApp)).getText().toString());
		assertNotNull(((ImageView) dialog.findViewById(R.id.imageNativeStartApp)).getDrawable());
		// Each of the three views must forward a click, seen as one ACTION_VIEW start per view.
		for (int view : new int[] {R.id.imageNativeStartApp, R.id.textNativeStartApp, R.id.deskripsiNativeStartApp}) {
			dialog.findViewById(view).performClick();
			assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
		}
		dialog.findViewById(R.id.btnExit).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void readAccessIsAskedAgainOnlyWhileDenied() throws Exception {
		Activity menu = launch();
		// 0 and -1 are the granted and denied result codes; launch asked nothing because storage
		// was granted, so null here means a granted result brings no repeat ask.
		menu.onRequestPermissionsResult(102, new String[] {READ_EXTERNAL_STORAGE}, new int[] {0});
		assertNull(shadowOf(menu).getLastRequestedPermission());
		shadowOf(app).denyPermissions(READ_EXTERNAL_STORAGE);
		// The permission is now really denied as well, so the denied result must make the menu ask
		// again.
		menu.onRequestPermissionsResult(102, new String[] {READ_EXTERNAL_STORAGE}, new int[] {-1});
		assertEquals(READ_EXTERNAL_STORAGE, shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);
	}

	/**
	 * Instance fields initialise in declaration order, so app, declared above, is ready here; mode
	 * 0 is MODE_PRIVATE, and this is the file MainActivity reads.
	 */
	private final SharedPreferences preferences = app.getSharedPreferences(app.getString(R.string.prefer), 0);
	private final String defaultName = app.getString(R.string.namafolder);
	private Activity main, setting;
	private EditText field;

	/**
	 * Builds a new Setting on each call and returns what its folder field shows at start, so
	 * stored values are read afresh.
	 */
	private String open() {
		setting = Robolectric.buildActivity(Setting.class).setup().get();
		field = setting.findViewById(R.id.folder);
		return field.getText().toString();
	}

	private void click(int button) {
		setting.findViewById(button).performClick();
	}

	private String mainText() {
		// A new MainActivity per call, since it reads the folder name only in onCreate.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return ((TextView) main.findViewById(R.id.folderName)).getText().toString();
	}

	@Test
	public void mainShowsFolderInForceAndOpensSetting() {
		assertEquals(defaultName, mainText());
		// commit writes synchronously, so the next activity built sees the value.
		preferences.edit().putString("folder", "Quotes").commit();
		assertEquals("Quotes", mainText());
		main.findViewById(R.id.setting).performClick();
		assertEquals(Setting.class.getName(), opened());
	}

	@Test
	public void settingShowsDefaultThenSavedName() {
		assertEquals(defaultName, open());
		preferences.edit().putString("folder", "Quotes").commit();
		assertEquals("Quotes", open());
	}

	@Test
	public void saveStoresGoodNameAndOpensMain() {
		open();
		field.setText("Quotes");
		click(R.id.save);
		assertEquals("Quotes", preferences.getString("folder", null));
		assertEquals("Setting successfully saved", ShadowToast.getTextOfLatestToast());
		assertEquals(MAIN, opened());
		assertTrue(setting.isFinishing());
	}

	@Test
	public void saveRefusesLongAndEmptyNames() {
		open();
		// 31 characters, one over the 30 the message allows.
		field.setText("abcdefghijklmnopqrstuvwxyz12345");
		click(R.id.save);
		assertEquals("The folder name can not be longer than 30 characters", field.getError().toString());
		field.setText("");
		click(R.id.save);
		assertEquals("The folder name can not be empty", field.getError().toString());
		// Neither refusal stores a name, finishes Setting or starts another activity.
		assertFalse(preferences.contains("folder") || setting.isFinishing());
		assertNull(opened());
	}

	@Test
	public void resetShowsDefaultWithoutStoring() {
		open();
		field.setText("Quotes");
		// Reset only refills the field with the default; the preference stays absent.
		click(R.id.reset);
		assertEquals(defaultName, field.getText().toString());
		assertFalse(preferences.contains("folder"));
	}

	/**
	 * Back on Setting raises a confirm dialog; idle is needed because AlertDialog hands button
	 * clicks to their listener through a main-looper message.
	 */
	private void back(int button) {
		setting.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	@Test
	public void backWarnsThenNoKeepsEditingAndYesLeavesUnsaved() {
		open();
		field.setText("Quotes");
		// Negative is the No answer: Setting stays open and only a hint to press Save is shown.
		back(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("To save the settings you have to click \"Save\"", ShadowToast.getTextOfLatestToast());
		assertFalse(setting.isFinishing());
		// Neutral is the button that leaves, dropping the typed name.
		back(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("The setting is not saved", ShadowToast.getTextOfLatestToast());
		assertFalse(preferences.contains("folder"));
		assertEquals(MAIN, opened());
		assertTrue(setting.isFinishing());
	}
}
