package com.bradavo.miband7.views

// TEMP (b67): lets SearchList compile until the screens branch brings it in.
abstract class SearchListInjectActivity : androidx.appcompat.app.AppCompatActivity()
