package unnamed;

/**
 * An item that is worn, and the defence it gives.
 */
final class EquipTemplate extends ItemTemplate {
	int defense;
}
