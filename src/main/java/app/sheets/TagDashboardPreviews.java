package app.sheets;

/**
 * Has no members. The maintenance parts sheet keeps its listener under this type.
 */
public interface TagDashboardPreviews {
}
