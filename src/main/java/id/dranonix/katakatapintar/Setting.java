/*
 * Edits a folder name kept in private shared preferences under the key "folder", in a file named
 * by a string resource. onCreate shows the default name from resources and replaces it with the
 * stored name when one exists. Save checks the text and writes it, then returns to MainActivity.
 * Reset only restores the text field. Back asks for confirmation before leaving without saving.
 */
package id.dranonix.katakatapintar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Setting extends Activity{
	EditText folder;
	Button save,reset;
	public String option;
	/**
	 * Static so it is reachable without an instance; it is null until the first onCreate.
	 */
	public static SharedPreferences simpansetting;
	private String foldername;
	private int countfolders;
	/**
	 * Same object as this; the back dialog builder uses it as its context.
	 */
	final Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		folder = findViewById(R.id.folder);
		save = findViewById(R.id.save);
		reset = findViewById(R.id.reset);
		option=getResources().getString(R.string.prefer);
		// The static field keeps the preferences of the last created
		// instance.
		simpansetting = getSharedPreferences(option,MODE_PRIVATE);
		foldername=getResources().getString(R.string.namafolder);
		// The default is shown first and kept when nothing has been saved.
		folder.setText(foldername);

		// if have data
		if(simpansetting.contains("folder")){
			// load the saved folder name
			folder.setText(simpansetting.getString("folder", ""));
		}

	}

	/**
	 * Example: 31 characters set the length error and the "yes" flag, so nothing is saved. Empty
	 * text shows only the empty error. Exactly 30 characters are saved.
	 */
	public void Save(View view){
		String folders = folder.getText().toString();
		String error ="no";
		countfolders = folders.length();
		if (countfolders> 30 ){
			folder.setError("The folder name can not be longer than 30 characters");
			error ="yes";
		}

		if (TextUtils.isEmpty(folders))
			folder.setError("The folder name can not be empty");
		else if (error.equals("no")){
			try{
				SharedPreferences.Editor editor = simpansetting.edit();
				editor.putString("folder", folders);
				// commit writes at once and returns a boolean, which is not checked here.
				editor.commit(); // jangan lupa untuk commit/menyimpan
			}catch(Exception e){
				Log.d("Beat", "Failed to create a shared preference");
				Toast.makeText(Setting.this, "There is something wrong, it can not save", Toast.LENGTH_LONG).show();
			}

			Toast.makeText(Setting.this, "Setting successfully saved", Toast.LENGTH_LONG).show();
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(i);
			finish();
		}
	}

	public void Reset(View view){
		// Only the field changes; the stored name stays until Save is pressed.
		folder.setText(foldername);
	}

	@Override
	public void onBackPressed() {
		// The dialog cannot be cancelled, so it closes only through NO, which just reminds the
		// user, or YES, which leaves for MainActivity without saving.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);

		// set title dialog
		alertDialogBuilder.setTitle("warning!");

		// set pesan dari dialog
		alertDialogBuilder.setMessage("The setting is not saved, you sure?")
				.setCancelable(false)
				.setNegativeButton("NO",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						// jika tombol ini diklik, dialog ditutup
						// dan hanya menampilkan pengingat
						Toast.makeText(Setting.this, "To save the settings you have to click \"Save\"", Toast.LENGTH_LONG).show();
					}
				});
		alertDialogBuilder.setNeutralButton("YES", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, int id) {
				Toast.makeText(Setting.this, "The setting is not saved", Toast.LENGTH_LONG).show();
				Intent i = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(i);
				finish();
			}
		});

		// membuat alert dialog dari builder
		AlertDialog alertDialog = alertDialogBuilder.create();

		// menampilkan alert dialog
		alertDialog.show();
	}

}
