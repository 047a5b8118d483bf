/*
 * Drives the newsletter widget through MainActivity against the backend started by TestSupport.
 * setUp builds the activity and takes the first row of the widget list as the cell. The tests
 * check its styling from the settings and the toast for each outcome of a subscription. Replies
 * come asynchronously, so expectToast records the toast count, triggers the send and waits for the
 * count to grow before comparing the latest toast's text.
 */
package com.obvizo.v2.core.widgets.content.newsletter;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.obvizo.comdataexchange.R;
import com.obvizo.comdataexchange.TestSupport;
import com.obvizo.v2.core.MainActivity;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.widgets.content.newsletter.views.WNewsletterClassicCell;
import com.obvizo.v2.data.SettingsFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/** The newsletter widget of the start screen, from the settings to the backend's answers. */
@RunWith(RobolectricTestRunner.class)
public class NewsletterWidgetTest {

	/**
	 * Set anew in setUp before each test.
	 */
	private WNewsletterClassicCell mCell;

	@Before
	public void setUp() {
		TestSupport.startBackend();
		RecyclerView list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.widgets_list);
		// The cast fails unless the first child of widgets_list is the newsletter cell.
		mCell = (WNewsletterClassicCell) list.getChildAt(0);
	}

	@Test
	public void showsTheFormAndHeaderStyledFromTheSettings() {
		assertEquals("Subscribe", mCell.getSubscribeButton().getText().toString());
		assertEquals(Color.WHITE, mCell.getSubscribeButton().getCurrentTextColor());
		// The fill colour is read as the default colour of the button background's
		// GradientDrawable.
		assertEquals(0xFF1565C0, ((GradientDrawable) mCell.getSubscribeButton().getBackground()).getColor().getDefaultColor());
		assertEquals("Your e-mail address", mCell.getEmailEditText().getHint().toString());
		assertEquals(View.VISIBLE, mCell.getHeaderContainer().getVisibility());
		assertEquals("Newsletter", mCell.getWHeaderCell().mTitle.getText().toString());
	}

	@Test
	public void subscribesByButtonThenIsToldAlreadySubscribedByImeSend() throws Exception {
		// nanoTime keeps the address new to the backend so that the first send succeeds. The
		// surrounding spaces must not stop it.
		mCell.getEmailEditText().setText(" user" + System.nanoTime() + "@example.com ");
		expectToast(Languages.getNewsletterSubscriptionSuccess(), () -> mCell.getSubscribeButton().performClick());
		// The same address is sent again, this time through the IME send action instead of the
		// button.
		expectToast(Languages.getNewsletterAlreadySubscribed(), () -> mCell.getEmailEditText().onEditorAction(EditorInfo.IME_ACTION_SEND));
	}

	@Test
	public void reportsAFailedRequestAndSendsNoInvalidAddress() throws Exception {
		// Saved so that the working URL can be restored once the failure toast is seen.
		String baseUrl = SettingsFile.root().getString("appBaseUrl");
		// Closing the socket leaves its free port with no listener, so the subscribe request fails
		// to connect.
		try (ServerSocket closed = new ServerSocket(0)) {
			SettingsFile.root().put("appBaseUrl", "http://127.0.0.1:" + closed.getLocalPort());
		}
		mCell.getEmailEditText().setText("user" + System.nanoTime() + "@example.com");
		expectToast(Languages.getNewsletterSubscriptionFailed(), () -> mCell.getSubscribeButton().performClick());
		SettingsFile.root().put("appBaseUrl", baseUrl);

		// No wait here: exactly one new toast is expected right after the click, shown without any
		// request reply.
		int shown = ShadowToast.shownToastCount();
		mCell.getEmailEditText().setText("user@example");
		mCell.getSubscribeButton().performClick();
		assertEquals(shown + 1, ShadowToast.shownToastCount());
		assertEquals(Languages.getYourEmailIsInvalid(), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Counts toasts before the send so that only a new toast ends the wait.
	 */
	private static void expectToast(String text, Runnable send) throws Exception {
		int shown = ShadowToast.shownToastCount();
		send.run();
		// The wait is on the count rather than the text, since an earlier toast could carry the
		// same text.
		TestSupport.waitUntil(text, () -> ShadowToast.shownToastCount() > shown);
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}
}
