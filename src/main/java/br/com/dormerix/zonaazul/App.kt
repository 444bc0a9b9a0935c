package br.com.dormerix.zonaazul

import android.app.Application

/**
 * The program's Application: creates its shared parts once, as they come into the build.
 */
class App : Application()
