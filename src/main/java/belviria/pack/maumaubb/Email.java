/*
 * Reads the To, Subject and Message boxes when Send is pressed and puts them into an ACTION_SEND
 * intent. That intent is wrapped in a chooser, so the user picks which installed app sends it.
 */
package belviria.pack.maumaubb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Feedback mail: To, Subject and Message boxes; Send hands them to the user's choice of mail app.
 */
public class Email extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email);

		// The three boxes are final so the anonymous click listener can read them at click time,
		// not at creation.
		final EditText editTextTo = findViewById(R.id.editTextTo);
		final EditText editTextSubject = findViewById(R.id.editTextSubject);
		final EditText editTextMessage = findViewById(R.id.editTextMessage);
		Button buttonSend = findViewById(R.id.buttonSend);

		buttonSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent email = new Intent(Intent.ACTION_SEND);
				// EXTRA_EMAIL takes a String array, so the single typed address becomes a
				// one-element array.
				email.putExtra(Intent.EXTRA_EMAIL, new String[] {editTextTo.getText().toString()});
				email.putExtra(Intent.EXTRA_SUBJECT, editTextSubject.getText().toString());
				email.putExtra(Intent.EXTRA_TEXT, editTextMessage.getText().toString());
				// The message/rfc822 type limits the chooser to apps that declare they handle mail
				// messages.
				email.setType("message/rfc822");
				startActivity(Intent.createChooser(email, "Choose an E-mail client"));
			}
		});
	}
}
