package unnamed;

import encode.BagItem;

/**
 * The older name for a thing on the city map: the program's world figure (BagItem), whose type
 * (0 avatar, 5 map object) and position (posX, posY) it uses.
 */
class Entity extends BagItem {
}
