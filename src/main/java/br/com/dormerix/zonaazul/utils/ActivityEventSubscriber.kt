package br.com.dormerix.zonaazul.utils

/** Marks a screen that receives the API's events on the event bus while it is started. */
interface ActivityEventSubscriber
