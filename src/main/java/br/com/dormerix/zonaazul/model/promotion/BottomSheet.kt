package br.com.dormerix.zonaazul.model.promotion

class BottomSheet
