/*
 * Decodes incoming game messages by type code and passes the results to GameData, WorldState, the
 * player object and MessageRouter. register creates one shared instance on its first call and
 * installs it as the router's handler on every call. In handle, each case reads its payload fields
 * from the message stream in exactly the order they were sent, because the stream is sequential
 * and a missed field shifts every later read. Any exception during decoding is caught and printed,
 * and whatever an earlier step already applied stays applied. readUnitState and readEntityState
 * are shared by the bulk and single-unit cases; each draws an icon when a flag changes from true
 * to false.
 */
package encode;

import encode.main.GameMidlet;
import encode.main.GameState;

import java.io.IOException;
import java.util.Vector;

public final class GameMessageHandler extends PacketHandler implements Listener
{
   /**
    * Created on the first register call and reused by every later one.
    */
   private static GameMessageHandler instance;

   public static void register() {
      if (instance == null) {
         instance = new GameMessageHandler();
      }

      // This assignment runs on every call, not only when the instance is created, so each call to
      // register reinstalls this handler on the router.
      MessageRouter.getInstance().handler = instance;
   }

   public final void handle(Message message) {
      try {
         // Type codes with no case fall through to default and are ignored, and their payload is
         // left unread.
         switch(message.type) {
         case 51: {
            byte count;
            short[] xs = new short[count = message.input().readByte()];
            short[] ys = new short[count];

            // Each point is sent as an x short followed by a y short, interleaved.
            for(int i = 0; i < count; ++i) {
               xs[i] = message.input().readShort();
               ys[i] = message.input().readShort();
            }

            // Two ints follow the point list and are read only after all the pairs.
            int penColumn = message.input().readInt();
            int fieldColumns = message.input().readInt();
            GameData.loadPath(count, ys, penColumn, fieldColumns);
            break;
         }
         case 54: {
            short blobId = message.input().readShort();
            short blobPart = message.input().readShort();
            int length;
            // The length is read unsigned, so a blob can hold from 0 to 65535 bytes, which are
            // then read one byte at a time.
            byte[] blob = new byte[length = message.input().readUnsignedShort()];

            for(int i = 0; i < length; ++i) {
               blob[i] = message.input().readByte();
            }

            GameData.loadBlob(blobId, blobPart, blob);
            break;
         }
         case 55: {
            // available() sizes the array, so the map takes whatever remains in the payload.
            byte[] map = new byte[message.input().available()];
            message.input().read(map);
            GameData.loadMap(map);
            break;
         }
         case 56: {
            byte[] mapData = new byte[message.input().available()];
            message.input().read(mapData);
            GameData.loadMapData(mapData);
            break;
         }
         case 60: {
            // Case 60 carries four item lists in sequence, with player fields between the second
            // and third. A negative count byte makes its loop run zero times.
            byte count = message.input().readByte();
            Vector items = new Vector();
            Vector specialItems = new Vector();

            for(int i = 0; i < count; ++i) {
               Item item;
               (item = new Item()).itemId = message.input().readByte();
               item.amount = message.input().readShort();
               // Items whose id is above 100 are kept out of the first list.
               if (item.itemId > 100) {
                  specialItems.addElement(item);
               } else {
                  items.addElement(item);
               }
            }

            // The second list has the same layout, a byte id followed by a short amount, but its
            // items are not split by id.
            byte secondCount = message.input().readByte();
            Vector secondItems = new Vector();

            for(int i = 0; i < secondCount; ++i) {
               Item item;
               (item = new Item()).itemId = message.input().readByte();
               item.amount = message.input().readShort();
               secondItems.addElement(item);
            }

            // These player fields sit between the second and third lists, so they must be read
            // here to keep the following reads aligned.
            GameMidlet.player.stats[1] = message.input().readInt();
            GameMidlet.player.mood = message.input().readByte();
            GameMidlet.player.energy = message.input().readByte();
            byte thirdCount = message.input().readByte();
            Vector thirdItems = new Vector();

            for(int i = 0; i < thirdCount; ++i) {
               Item item;
               (item = new Item()).itemId = message.input().readShort();
               item.amount = message.input().readShort();
               thirdItems.addElement(item);
            }

            byte fourthCount = message.input().readByte();
            Vector fourthItems = new Vector();

            for(int i = 0; i < fourthCount; ++i) {
               Item item;
               (item = new Item()).itemId = message.input().readShort();
               item.amount = message.input().readShort();
               fourthItems.addElement(item);
            }

            WorldState.getInstance();
            WorldState.load(items, secondItems, thirdItems, fourthItems);
            // The reset runs only in mode 0, when the state is neither idle nor 53 and is not
            // already loading. It clears the game data, dispatches a loading event and restarts
            // the world.
            if (GameData.mode == 0 && isBusy() && GameStatus.state != GameStatus.STATE_LOADING) {
               GameData.clear();
               EventBus.getInstance().dispatch(GameStatus.STATE_LOADING, 0);
               WorldState.start();
               break;
            }
            break;
         }
         case 61: {
            int ownerId = message.input().readInt();
            Vector buildings = new Vector();
            Vector entities = new Vector();
            // An owner id of -1 means no building or entity lists follow. Only the two trailing
            // bytes are read, and empty lists are passed on.
            if (ownerId != -1) {
               byte buildingCount = message.input().readByte();
               for(int i = 0; i < buildingCount; ++i) {
                  TimedBuildingSprite building;
                  (building = new TimedBuildingSprite()).buildingId = message.input().readByte();
                  // A building id of -1 has no state block after it, but it is still added so that
                  // list positions line up with the plots.
                  if (building.buildingId == -1) {
                     buildings.addElement(building);
                  } else {
                     readUnitState(building, message);
                     buildings.addElement(building);
                  }
               }

               byte entityCount = message.input().readByte();
               // Outside the idle state the counters and the existing entity list are cleared, so
               // every entity below is created anew.
               if (GameStatus.state != GameStatus.STATE_IDLE) {
                  Pet.count = 0;
                  Trap.count = 0;
                  Mob.count = 0;
                  WorldState.entities.removeAllElements();
               }

               for(int i = 0; i < entityCount; ++i) {
                  Entity entity = null;
                  byte typeId = message.input().readByte();
                  int size = WorldState.entities.size();
                  // When idle and the existing list holds exactly as many entities as arrive, each
                  // existing object is reused by position and updated in place. Otherwise a new
                  // object is built from the template type.
                  if (GameStatus.state == GameStatus.STATE_IDLE && size != 0 && size == entityCount) {
                     WorldState.entityAt(i);
                     entity = (Entity)WorldState.entities.elementAt(i);
                  } else {
                     UnitTemplate template = GameData.findTemplate(typeId);
                     if (typeId != -1) {
                        // Template types 1 to 4 choose the entity class. Any other type leaves
                        // entity null, and that entry is then skipped without its state fields
                        // being read.
                        switch(template.type) {
                        case 1:
                           entity = new Mob(i, typeId);
                           break;
                        case 2:
                           entity = new Pet(i, typeId);
                           break;
                        case 3:
                           entity = new Trap(i, typeId);
                           break;
                        case 4:
                           entity = new SparkleSprite(i, typeId);
                           break;
                        default:
                           break;
                        }
                     }
                  }

                  // Unlike buildings, entries with typeId -1 are left out of the list entirely.
                  if (typeId != -1 && entity != null) {
                     entity.typeId = typeId;
                     readEntityState(entity, message);
                     entities.addElement(entity);
                  }
               }
            }

            // These two bytes follow in every case, whether or not the owner id was -1.
            byte state = message.input().readByte();
            byte selected = message.input().readByte();
            WorldState.getInstance().setEntities(ownerId, buildings, entities, state, selected);
            break;
         }
         case 62: {
            Item item;
            (item = new Item()).itemId = message.input().readShort();
            item.amount = message.input().readByte();
            int value = message.input().readInt();
            byte flag = message.input().readByte();
            WorldState.getInstance();
            WorldState.updateItem(item, value, flag);
            break;
         }
         case 63: {
            int x = message.input().readInt();
            int y = message.input().readInt();
            short effect = message.input().readShort();
            WorldState.getInstance().applyEffect(x, y, effect);
            break;
         }
         case 64: {
            // The int is read only to move past it in the stream; its value is not used.
            message.input().readInt();
            byte state = message.input().readByte();
            byte selected = message.input().readByte();
            WorldState.getInstance().updateState(state, selected);
            break;
         }
         case 65: {
            // The leading byte is read only to reach the item id.
            message.input().readByte();
            short itemId;
            Item item;
            // The amount is decremented only when WorldState.findItem finds the id and the item is
            // also present in WorldState.items. At zero or below the item is removed; for example,
            // an amount of 1 becomes 0 and the entry is dropped.
            if (WorldState.findItem(itemId = message.input().readShort()) != null && (item = Item.findById(WorldState.items, itemId)) != null) {
               item.amount--;
               if (item.amount <= 0) {
                  WorldState.items.removeElement(item);
                  return;
               }
            }
            break;
         }
         case 66: {
            byte slot = message.input().readByte();
            short itemId = message.input().readShort();
            WorldState.getInstance();
            WorldState.shiftItem(slot, itemId);
            break;
         }
         case 67: {
            WorldState state = WorldState.getInstance();
            // The int is consumed and discarded before every view is refreshed.
            message.input().readInt();
            state.refreshAll();
            break;
         }
         case 69:
            WorldState.getInstance().showMessage(message.input().readUTF());
            break;
         case 70: {
            int x = message.input().readInt();
            int y = message.input().readInt();
            byte kind = message.input().readByte();
            String text = message.input().readUTF();
            WorldState.getInstance();
            WorldState.showAlert(x, y, kind, text);
            break;
         }
         case 71: {
            Item item;
            (item = new Item()).itemId = message.input().readByte();
            int value = message.input().readInt();
            byte flag = message.input().readByte();
            WorldState.getInstance();
            WorldState.updateItem(item, value, flag);
            break;
         }
         case 72: {
            byte kind = message.input().readByte();
            String text = message.input().readUTF();
            WorldState.getInstance().showBanner(kind, text);
            break;
         }
         case 73: {
            // The leading int is skipped; only the slot and amount are used.
            message.input().readInt();
            byte slot = message.input().readByte();
            int amount = message.input().readInt();
            WorldState.getInstance();
            WorldState.setGold(slot, amount);
            break;
         }
         case 74: {
            byte slot = message.input().readByte();
            short level = message.input().readShort();
            WorldState.getInstance();
            WorldState.setLevel(slot, level);
            break;
         }
         case 75: {
            // Case 75 carries two ints, energy then status, followed by the notice text.
            int energy = message.input().readInt();
            int status = message.input().readInt();
            GameMidlet.player.setEnergy(energy);
            GameMidlet.player.stats[1] = status;
            GameState.showNotice(message.input().readUTF());
            break;
         }
         // Types 76 and 77 pass the whole message to MessageRouter, which reads the rest of the
         // payload itself.
         case 76:
            MessageRouter.routeList(message);
            break;
         case 77:
            MessageRouter.routeText(message);
            break;
         case 78: {
            // Cases 78 and 79 are ignored while the state is neither idle nor 53, and their
            // payload is left unread.
            if (isBusy()) {
               break;
            }

            byte index = message.input().readByte();
            TimedBuildingSprite building;
            (building = (TimedBuildingSprite)WorldState.plots.elementAt(index)).buildingId = message.input().readByte();
            readUnitState(building, message);
            WorldState.getInstance().refreshUnit(index);
            break;
         }
         case 79: {
            if (isBusy()) {
               break;
            }

            byte index = message.input().readByte();
            byte typeId;
            // A typeId of -1 ends the case before the entity state block is read.
            if ((typeId = message.input().readByte()) == -1) {
               break;
            }

            Entity entity;
            (entity = WorldState.entityAt(index)).typeId = typeId;
            readEntityState(entity, message);
            WorldState.getInstance();
            WorldState.rebuild();
            break;
         }
         default:
            break;
         }
      } catch (Exception e) {
         // IO, cast and index errors from any case end up here. They are printed and dropped, and
         // the message is abandoned partway through.
         e.printStackTrace();
      }

   }

   // True when the current state is neither 24 nor 53.
   private static boolean isBusy() {
      // Cases 60, 78 and 79 use this to decide whether to act.
      return GameStatus.state != GameStatus.STATE_IDLE && GameStatus.state != 53;
   }

   /**
    * Reads a building state block: a progress short, a percent byte, a state byte, a ready boolean
    * and two flag booleans. notifyChange receives each old value alongside the new one before the
    * field is overwritten.
    */
   private static void readUnitState(TimedBuildingSprite building, Message message) throws IOException {
      short progress = message.input().readShort();
      // This call must come before the assignment so that notifyChange still sees the previous
      // progress.
      WorldState.notifyChange(building.progress, progress, building, null);
      building.progress = progress;
      // For example, progress 5 gives secondsGrown 300.
      building.secondsGrown = building.progress * 60;
      byte percent = message.input().readByte();
      WorldState.notifyChange(building.percent, percent, building, null);
      building.percent = percent;
      building.state = message.input().readByte();
      building.ready = message.input().readBoolean();
      boolean leftFlag = message.input().readBoolean();
      // A value of -1 means no icon is drawn. A flag falling from true to false selects an offset
      // into the icon sheet; if both flags fall, the right flag's offset wins because it is
      // assigned second.
      int iconOffset = -1;
      if (!leftFlag && building.hasLeftFlag) {
         iconOffset = 0;
      }

      building.hasLeftFlag = leftFlag;
      boolean rightFlag;
      if (!(rightFlag = message.input().readBoolean()) && building.hasRightFlag) {
         // For example, at scale 2 this gives an offset of 18.
         iconOffset = 9 * DisplayScale.scale;
      }

      building.hasRightFlag = rightFlag;
      if (iconOffset >= 0) {
         // The icon is drawn at the building's tile position converted to pixels, with 11 added to
         // x, and is cropped to 13 by 9 scaled units. For example, with tileSize 24 and tileX 3, x
         // is 83.
         GameState.drawImage(0, building.tileX * GameStatus.tileSize + 11, building.tileY * GameStatus.tileSize, ImageFactory.create(0, iconOffset, 13 * DisplayScale.scale, 9 * DisplayScale.scale, WorldState.itemIcons.sheet), -1);
      }

   }

   /**
    * Wire order: id int, health byte, one skipped byte, slot byte, then the visible and two flag
    * booleans.
    */
   private static void readEntityState(Entity entity, Message message) throws IOException {
      entity.id = message.input().readInt();
      byte health = message.input().readByte();
      // The old health is passed before it is replaced, so the change can be compared.
      WorldState.notifyChange(entity.health, health, null, entity);
      entity.health = health;
      message.input().readByte();
      entity.slot = message.input().readByte();
      entity.hungry = message.input().readBoolean();
      boolean firstFlag = message.input().readBoolean();
      boolean secondFlag = message.input().readBoolean();
      // The same rule applies as for buildings: a flag falling from true to false picks an icon,
      // and the second flag wins if both fall. The stored flags are updated only after the
      // drawing.
      int iconOffset = -1;
      if (!firstFlag && entity.flags[0]) {
         iconOffset = 0;
      }

      if (!secondFlag && entity.flags[1]) {
         // For example, at scale 2 this gives an offset of 26.
         iconOffset = 13 * DisplayScale.scale;
      }

      if (iconOffset >= 0) {
         // The icon's y position is raised by the entity's layer.
         GameState.drawImage(0, entity.posX, entity.posY - entity.layer, ImageFactory.create(0, iconOffset, 9 * DisplayScale.scale, 13 * DisplayScale.scale, WorldState.unitIcons.sheet), -1);
      }

      entity.flags[0] = firstFlag;
      entity.flags[1] = secondFlag;
   }
}
