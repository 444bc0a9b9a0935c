package br.com.dormerix.zonaazul.model.booking

class BookingAvailabilityBody
