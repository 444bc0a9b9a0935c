package tagrequest

/**
 * The pages of the toll tag request, by route, in order: personal data, vehicle, delivery address
 * and recharge. The address page's [index] moves up when the vehicle page is left out.
 */
sealed class TagRequestRoute(val route: String, var index: Int) {
    object PersonalInfo : TagRequestRoute("tag_request_personal_info", 0)

    object Vehicles : TagRequestRoute("tag_request_vehicles", 1)

    object Address : TagRequestRoute("tag_request_address", 2)

    object Recharge : TagRequestRoute("tag_request_recharge", 3)
}
