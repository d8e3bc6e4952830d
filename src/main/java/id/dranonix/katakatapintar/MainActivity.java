/*
 * Reads the stored folder name only in onCreate, so a name saved in Setting appears when this
 * activity is next created.
 */
package id.dranonix.katakatapintar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Main screen. It shows the folder name that Setting stores, and opens Setting.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// With no "folder" key stored, the namafolder string is shown instead.
		String folder = getSharedPreferences(getString(R.string.prefer), MODE_PRIVATE).getString("folder", getString(R.string.namafolder));
		((TextView) findViewById(R.id.folderName)).setText(folder);
	}

	public void settingClick(View view) {
		startActivity(new Intent(this, Setting.class));
	}
}
