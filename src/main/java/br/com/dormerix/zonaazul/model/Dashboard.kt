package br.com.dormerix.zonaazul.model

import io.realm.RealmObject

/**
 * One card of the vehicle home screen, kept in the local store. contentKey names stored JSON
 * whose values fill the fields this card leaves null; a stack holds further cards.
 */
open class Dashboard(
    var id: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var badgeText: String? = null,
    var badgeStyle: String? = null,
    var imageUrl: String? = null,
    var imageRenderingMode: String? = null,
    var status: String? = null,
    var statusText: String? = null,
    var statusColor: String? = null,
    var backgroundColor: String? = null,
    var theme: String? = null,
    var style: String? = null,
    var type: String? = null,
    var url: String? = null,
    var profileDataRequirement: String? = null,
    var contentLayout: String? = null,
    var interfaceStyleImage: InterfaceStyleImage? = null,
    var aspectRatio: Double? = null,
    var aspectRatioKey: String? = null,
    var imageKey: String? = null,
    var imageScaleType: String? = null,
    var contentKey: String? = null,
    var inboxId: String? = null,
    var stack: DashboardStack? = null,
    var widget: DashboardStackWidgetPromo? = null
) : RealmObject() {
    /** The signed-in user and the vehicle the card is drawn for (set by the home; not stored). */
    @Transient
    var user: User? = null

    @Transient
    var vehicle: Vehicle? = null
}
