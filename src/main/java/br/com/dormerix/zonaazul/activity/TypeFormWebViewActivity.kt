package br.com.dormerix.zonaazul.activity

/**
 * A form page (Typeform) shown in the web view: the same screen as WebViewActivity ("url" and
 * "title" extras); its back button goes back through onBackPressed.
 */
class TypeFormWebViewActivity : WebViewActivity()
