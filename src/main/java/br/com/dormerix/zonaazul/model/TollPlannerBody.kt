package br.com.dormerix.zonaazul.model

/** Asks for the routes through [points] (origin first) and their tolls for the vehicle [category]. */
data class TollPlannerBody(
    val points: List<RoutePoint>,
    val category: String?
)
