/*
 * Robolectric tests that drive the contact screens end to end: searching for a user and sending a
 * request, accepting it, filtering and swipe-deleting contacts, and adding someone by scanning
 * their QR code. Before each test, setUp starts AppServer with the server_url string resource, and
 * the tests reach it through BaseNetService via call. signIn logs an account in and writes its
 * UserId and UserCount to UserSharedPreferences. The account signed in last is the one the screens
 * act for, so tests sign in the other party first or overwrite UserId directly. Screens the app
 * opens are caught with next, and asynchronous results are polled with await, which pumps the main
 * looper.
 */
package com.example.wegoal;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ContactBean;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.request.RqSyncContactBean;
import com.example.wegoal.server.AppServer;
import com.example.wegoal.ui.activity.ActivitySearchLxr;
import com.example.wegoal.ui.activity.Activitylianxiren;
import com.example.wegoal.ui.activity.ContactDActivity;
import com.example.wegoal.ui.activity.ContactListActivity;
import com.example.wegoal.ui.activity.NewContactListActivity;
import com.example.wegoal.ui.activity.QRCodeActivity;
import com.example.wegoal.ui.activity.ScanActivity;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ht.baselib.share.UserSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * The Robolectric application of the current test; next reads the activities it was asked to
     * start from its shadow.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // AppServer is started with the server_url string resource before every test, ahead of any
        // signIn or call.
        AppServer.start(app.getString(R.string.server_url));
    }

    /** Runs the main looper, where replies arrive, until done. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times with a 10 ms sleep each, so it gives up after roughly 5 seconds.
        // It never fails by itself; the caller's next assertion or get is what reports a timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling after each sleep runs the tasks posted to the main looper. Without it, a
            // condition that depends on posted work could not change between polls.
            ShadowLooper.idleMainLooper();
        }
    }

    /** Sends json through the app's network layer and waits for the reply. */
    static ResultEntity<String> call(BiConsumer<String, MyObserver<String>> route, String json) throws InterruptedException {
        // Collects onNext results only. Errors and completion are ignored, so a failed request
        // shows up only as no reply.
        List<ResultEntity<String>> reply = new ArrayList<>();
        route.accept(json, new MyObserver<String>() {
            @Override
            public void onNext(ResultEntity<String> entity) {
                reply.add(entity);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onCompleted() {
            }
        });
        await(() -> !reply.isEmpty());
        // Only the first reply is returned. If none came within the wait, get(0) throws
        // IndexOutOfBoundsException and the test fails here.
        return reply.get(0);
    }

    /** Signs the account in on the server stand-in and makes it this device's user. */
    private static String signIn(String account) throws InterruptedException {
        // Sends {"userCount":"<account>"} to login; for example, signIn("bob1") posts
        // {"userCount":"bob1"}. The reply's data is itself a JSON string, which is parsed again to
        // read UserId.
        String id = JSON.parseObject(call(BaseNetService::login, "{\"userCount\":\"" + account + "\"}").getData()).getString("UserId");
        // Writing both keys replaces whatever the previous signIn stored, which is why later calls
        // in a test switch the active user.
        UserSharedPreferences.saveString("UserId", id);
        UserSharedPreferences.saveString("UserCount", account);
        return id;
    }

    /** Waits for the screen that the app starts next and opens it. */
    private <T extends Activity> T next(Class<T> screen) throws InterruptedException {
        // peek does not consume the intent, so the wait can poll it. getNextStartedActivity then
        // removes it, so a later next sees the following start.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails if the app started a different screen than the one expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume with the app's own intent, so
        // it sees the extras the previous screen put there.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Reads a TextView's current text by id; an id that belongs to some other kind of view throws
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void searchedUsersCardSendsARequestThatBadgesTheirContactList() throws Exception {
        // bob1 is signed in first so that the account exists; signing in alice1 afterwards makes
        // alice the searching user.
        signIn("bob1");
        signIn("alice1");
        ActivitySearchLxr search = Robolectric.setupActivity(ActivitySearchLxr.class);
        ((EditText) search.findViewById(R.id.edit)).setText("nobody1");
        search.findViewById(R.id.search).performClick();
        // Waits for the first toast: an unknown account gives the 用户不存在 toast and no new screen.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.edit)).setText("bob1");
        search.findViewById(R.id.search).performClick();
        // Searching an existing account opens its card, with the account name in userCount.
        Activitylianxiren card = next(Activitylianxiren.class);
        assertEquals("bob1", text(card, R.id.userCount));
        assertEquals(View.VISIBLE, card.findViewById(R.id.button).getVisibility());
        ((EditText) card.findViewById(R.id.description)).setText("我是alice");
        card.findViewById(R.id.add_friend).performClick();
        // The card is expected to finish after add_friend is clicked; polling allows time for the
        // request's round trip.
        await(card::isFinishing);
        assertTrue(card.isFinishing());

        // After switching to bob1, his contact list must show the ifnew badge with a count of 1
        // for alice's single request.
        signIn("bob1");
        ContactListActivity contacts = Robolectric.setupActivity(ContactListActivity.class);
        // isShown also requires every parent to be visible, so this waits until the badge is
        // really on screen.
        await(() -> contacts.findViewById(R.id.ifnew).isShown());
        assertEquals("1", text(contacts, R.id.newtext));
    }

    @Test
    public void acceptingARequestMakesBothContacts() throws Exception {
        String alice = signIn("alice2");
        String bob = signIn("bob2");
        // UserId is set back to alice while UserCount still holds bob2, so the request below is
        // sent as alice.
        UserSharedPreferences.saveString("UserId", alice);
        // The request bean is built with "5" and carries bob's id and a description; its toString
        // is passed as the JSON to syncContact.
        RqSyncContactBean ask = new RqSyncContactBean("5");
        ask.setContactId(bob);
        ask.setDesc("我是alice");
        call(BaseNetService::syncContact, ask.toString());

        // Now bob is the user, so his list offers the pending request behind the newcontact entry.
        UserSharedPreferences.saveString("UserId", bob);
        ContactListActivity contacts = Robolectric.setupActivity(ContactListActivity.class);
        contacts.findViewById(R.id.newcontact).performClick();
        NewContactListActivity requests = next(NewContactListActivity.class);
        RecyclerView list = requests.findViewById(R.id.list);
        // Polls until an adapter is attached before laying the list out.
        await(() -> list.getAdapter() != null);
        // Forcing measure and a 1000 by 1000 layout binds the rows now rather than on a later
        // frame, so getChildAt(0) returns the first request.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(0);
        assertEquals("我是alice", ((TextView) row.findViewById(R.id.description)).getText().toString());
        assertEquals("同意", ((TextView) row.findViewById(R.id.button)).getText().toString());
        row.findViewById(R.id.button).performClick();
        // Accepting is expected to store a local contact whose contactId is alice and whose userId
        // is bob; the database is polled until it appears.
        await(() -> SQL.getInstance().getContactByContactId(alice) != null);
        assertEquals(bob, SQL.getInstance().getContactByContactId(alice).getUserId());

        // back on the list: alice is there, and her card opens, as she holds bob on the server too
        shadowOf(contacts).receiveResult(shadowOf(contacts).getNextStartedActivityForResult().intent, 0, null);
        ListView rows = contacts.findViewById(R.id.list);
        // Bob's list holds exactly one contact after the accept.
        assertEquals(1, rows.getAdapter().getCount());
        // performItemClick at position 0 with id 0 triggers the list's item listener just as a tap
        // would.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals("alice2", text(next(Activitylianxiren.class), R.id.userCount));
    }

    @Test
    public void homeOpensContactsWhereASwipedRowIsDeletedOnConfirm() throws Exception {
        String me = signIn("carol3");
        String dave = signIn("dave3");
        UserSharedPreferences.saveString("UserId", me);
        // One bean is filled and inserted, then given a new id and name and inserted again. The
        // two rows share user and contactId and differ only in id and name.
        ContactBean contact = new ContactBean();
        contact.setId(424242L);
        contact.setUserId(me);
        contact.setContactId(dave);
        contact.setContactName("Dave");
        SQL.getInstance().insertContact(contact);
        contact.setId(424243L);
        contact.setContactName("Eve");
        SQL.getInstance().insertContact(contact);

        // Opening contacts through the home screen's contact button checks the navigation as well
        // as the list.
        Robolectric.setupActivity(HomeActivity.class).findViewById(R.id.contact).performClick();
        ContactListActivity contacts = next(ContactListActivity.class);
        ListView list = contacts.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        ((EditText) contacts.findViewById(R.id.edit)).setText("Da");
        // Idled once so that any work the text change posted runs before the count is read; Dave
        // matches Da and Eve does not.
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("Dave", ((TextView) row.findViewById(R.id.name)).getText().toString());

        // Events go to the row's vertical centre: down at x 250, a move to x 100 50 ms later, and
        // up at 100 ms. That is a 150 pixel drag to the left, which must leave the row shifted
        // left.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y, 0));
        assertTrue(row.getTranslationX() < 0);
        // The swipe opens a confirmation AlertDialog, and pressing its positive button asks for
        // the delete.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion is asynchronous, so the database is polled until contact 424242 is gone.
        await(() -> SQL.getInstance().getContact(424242L) == null);
        assertNull(SQL.getInstance().getContact(424242L));
        // Eve is still hidden by the Da filter, so removing Dave leaves zero rows, and the row
        // slides back to translation 0.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0f, row.getTranslationX(), 0);
    }

    @Test
    public void myQrCodeScannedByAnotherUserOpensMyCard() throws Exception {
        String erin = signIn("erin4");
        // Three known bytes are uploaded, base64-encoded, as erin's picture, so the downloaded
        // file can later be compared byte for byte.
        byte[] photo = {1, 2, 3};
        call(BaseNetService::uploadTouxiang, "{\"UserId\":\"" + erin + "\",\"picdata\":\"" + Base64.getEncoder().encodeToString(photo) + "\"}");
        // Erin is still the current user here, so the screen shows her own code.
        QRCodeActivity qr = Robolectric.setupActivity(QRCodeActivity.class);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrcode)).getDrawable()).getBitmap();
        // The image view's bitmap is copied into an int array of width times height pixels, the
        // form RGBLuminanceSource takes. ZXing's QRCodeReader then decodes it through a
        // HybridBinarizer.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(erin, JSON.parseObject(scanned).getString("UserId"));

        // From here frank4 is the user who scans; erin's account stays on the server.
        signIn("frank4");
        Robolectric.setupActivity(ContactListActivity.class).findViewById(R.id.add).performClick();
        ContactDActivity add = next(ContactDActivity.class);
        assertEquals("我的账号：frank4", text(add, R.id.name2));
        // The sao button launches ScanActivity. The intent is taken directly instead of through
        // next, so the scanner can be built only after the camera permission is granted.
        add.findViewById(R.id.sao).performClick();
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
        // The scanner's back button alone must finish it.
        scanner.findViewById(R.id.back).performClick();
        assertTrue(scanner.isFinishing());

        // Returns the decoded JSON to the add screen as a successful scan result under
        // Intents.Scan.RESULT, as the scanner would.
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, scanned));
        assertEquals("erin4", text(next(Activitylianxiren.class), R.id.userCount));
        // her photo comes from the server stand-in, where the setting points
        File file = new File(Environment.getExternalStorageDirectory(), "wegoal/user/" + erin + ".jpg");
        // Waits until the saved file is 3 bytes long, the size of the uploaded photo, and then
        // checks that the content matches.
        await(() -> file.length() == photo.length);
        assertArrayEquals(photo, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aContactTappedBeforeTheListIsFilteredIsTheOneRemoved() throws Exception {
        String me = signIn("gina5");
        ContactBean contact = new ContactBean();
        contact.setId(525252L);
        contact.setUserId(me);
        contact.setContactId("999999");
        contact.setContactName("Hal");
        contact.setFirstName("H");
        SQL.getInstance().insertContact(contact);
        contact.setId(525253L);
        contact.setContactId(me);
        contact.setContactName("Ivy");
        contact.setFirstName("I");
        SQL.getInstance().insertContact(contact);

        // Hal's account is gone, so his tap removes him; a search typed meanwhile lists Ivy alone
        ContactListActivity contacts = Robolectric.setupActivity(ContactListActivity.class);
        ListView list = contacts.findViewById(R.id.list);
        // Hal is tapped at position 0, and the search text is set before his removal is awaited,
        // so position 0 then holds Ivy.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ((EditText) contacts.findViewById(R.id.edit)).setText("Ivy");
        // Polls for up to about 5 seconds for Hal's row to be deleted.
        await(() -> SQL.getInstance().getContact(525252L) == null);
        assertNull(SQL.getInstance().getContact(525252L));
        // Ivy's row must survive, showing that the removal followed the tapped contact rather than
        // the row now at position 0.
        assertEquals("Ivy", SQL.getInstance().getContact(525253L).getContactName());
    }

    @Test
    public void anOrdinaryQrCodeScannedOpensNoCard() {
        // The add screen is built directly rather than from the contact list.
        ContactDActivity add = Robolectric.setupActivity(ContactDActivity.class);
        add.findViewById(R.id.sao).performClick();
        // Taking the scanner intent consumes it, so nothing is queued before the result is
        // delivered.
        Intent scan = shadowOf(app).getNextStartedActivity();
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "https://www.example.com/"));
        // A plain URL is not user JSON, so no screen may be started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
