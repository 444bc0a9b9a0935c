package br.com.dormerix.zonaazul.model

/** Request body of a social sign-in (no caller sets its fields). */
class SocialLoginBody
