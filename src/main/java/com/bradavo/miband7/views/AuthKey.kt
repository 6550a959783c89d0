package com.bradavo.miband7.views

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.filter.AuthKeyViewModel
import com.bradavo.miband7.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Started for result by the band 9 screens when no auth key is saved: the user signs in to the Xiaomi account,
 * AuthKeyViewModel finds the band and saves its key, and the screen returns RESULT_OK.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class AuthKey : Hilt_AuthKey() {
    private val viewModel: AuthKeyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth_key)
        val status = findViewById<TextView>(R.id.authKeyStatus)
        findViewById<Button>(R.id.authKeySignIn).setOnClickListener {
            status.setText(R.string.authKeySearching)
            viewModel.getAuthKey(
                findViewById<EditText>(R.id.authKeyEmail).text.toString(),
                findViewById<EditText>(R.id.authKeyPassword).text.toString()
            )
        }
        viewModel.authKeySaved.observe(this) {
            setResult(RESULT_OK)
            finish()
        }
        viewModel.authKeyError.observe(this) {
            status.setText(R.string.authKeyError)
        }
    }
}
