/*
 * Tracks the map view's scroll offset against a target offset, both in scaled pixels. recalculate,
 * centerOn and followPlayer set the target from the player or a given point and clamp it to the
 * map; animate eases the offset toward the target on each call, and snapToTarget jumps straight
 * there. When the map is smaller than the view, the target goes negative so that the map is
 * centred. tileSize is a static set only by recalculate, so centerOn and followPlayer depend on
 * recalculate having run first.
 */
package encode;

import encode.main.GameMidlet;
import encode.main.GameState;

public final class ViewportCamera {
   private static ViewportCamera instance;
   public int offsetX;
   public int offsetY;
   public int targetX;
   public int targetY;
   private int maxScrollX;
   private int maxScrollY;
   public long lastTouchTime;
   private int accelX;
   private int velX;
   private int accelY;
   private int velY;
   /**
    * This is the lead in front of the player's facing direction. recalculate overwrites it with a
    * tenth of the view width, replacing any value given to setScrollMargin.
    */
   private static int scrollMargin;
   /**
    * The scaled tile size, which stays 0 until recalculate runs.
    */
   private static int tileSize;
   /**
    * When true, animate stops easing x and only clamps it to the map.
    */
   public static boolean boundsLocked = false;

   public static ViewportCamera getInstance() {
      if (instance == null) {
         instance = new ViewportCamera();
      }

      return instance;
   }

   public static void setScrollMargin(int margin) {
      scrollMargin = margin;
   }

   public final void recalculate(int screen) {
      // Without a player, nothing is recalculated.
      if (GameMidlet.player == null) {
         return;
      }

      tileSize = GameStatus.tileSize * DisplayScale.scale;
      scrollMargin = GameState.viewWidth / 10;
      // The x target puts the player viewOffsetX from the left edge. Near the left edge it pins to
      // 0, and near the right edge it pins to the map width minus the view.
      if (GameMidlet.player.posX * DisplayScale.scale > GameState.viewOffsetX) {
         if (GameMidlet.player.posX * DisplayScale.scale >= GameStatus.mapWidth * tileSize - GameState.viewOffsetX - tileSize) {
            this.targetX = GameStatus.mapWidth * tileSize - GameState.viewWidth;
            if (this.targetX < 0) {
               this.targetX = 0;
            }
         } else {
            this.targetX = GameMidlet.player.posX * DisplayScale.scale - GameState.viewOffsetX;
         }
      } else {
         this.targetX = 0;
      }

      if (GameState.viewWidth > GameStatus.mapWidth * tileSize) {
         // For a map narrower than the view, a negative target centres it; for example, a view of
         // 240 and a map of 200 give -20.
         this.targetX = -(GameState.viewWidth - GameStatus.mapWidth * tileSize) / 2;
      }

      // Vertical centring applies only when screen is 58, 59, 60 or 11. Otherwise the target is
      // the bottom of the map.
      if (GameState.viewHeight > GameStatus.mapHeight * tileSize && (screen - 1 == 57 || screen - 1 == 58 || screen - 1 == 59 || screen - 1 == 10)) {
         this.targetY = -(GameState.viewHeight - GameStatus.mapHeight * tileSize) / 2;
      } else {
         this.targetY = GameStatus.mapHeight * tileSize - GameState.viewHeight;
      }

      this.maxScrollX = GameStatus.mapWidth * tileSize - GameState.viewWidth;
      this.maxScrollY = GameStatus.mapHeight * tileSize - GameState.viewHeight;
      // offsetX jumps to the target and is clamped to the range 0 to maxScrollX, so a negative
      // centring target still gives an offset of 0 here. offsetY is only capped from above and
      // otherwise keeps its old value.
      this.offsetX = this.targetX;
      if (this.offsetX < 0) {
         this.offsetX = 0;
      }

      if (this.offsetX > this.maxScrollX) {
         this.offsetX = this.maxScrollX;
      }

      if (this.offsetY > this.maxScrollY) {
         this.offsetY = this.maxScrollY;
      }

      if (this.targetY > this.maxScrollY) {
         this.targetY = this.maxScrollY;
      }

   }

   public final void snapToTarget() {
      this.offsetX = this.targetX;
      this.offsetY = this.targetY;
   }

   public final void animate() {
      if (!boundsLocked) {
         if (this.offsetX != this.targetX) {
            // Easing works as follows: the acceleration is twice the gap, the velocity accumulates
            // it, the offset moves by velocity divided by 16, and only the low 4 bits remain as a
            // carry. For example, with offset 0 and target 100, the acceleration is 200, the
            // offset moves 12 and 8 carries over.
            this.accelX = this.targetX - this.offsetX << 1;
            this.velX += this.accelX;
            this.offsetX += this.velX >> 4;
            // Because of the arithmetic shift, a negative velocity also leaves a carry between 0
            // and 15; for example, -20 moves the offset -2 and keeps 12.
            this.velX &= 15;
            if (this.offsetX < 0) {
               this.offsetX = 0;
            }

            if (this.offsetX > this.maxScrollX) {
               this.offsetX = this.maxScrollX;
            }
         }
      } else {
         if (this.offsetX < 0) {
            this.offsetX = 0;
         }

         // Locked mode computes the map width from GameStatus.tileSize times the scale instead of
         // the static tileSize.
         if (this.offsetX > GameStatus.mapWidth * GameStatus.tileSize * DisplayScale.scale - GameState.viewWidth) {
            this.offsetX = GameStatus.mapWidth * GameStatus.tileSize * DisplayScale.scale - GameState.viewWidth;
         }
      }

      // Vertical easing runs whether or not bounds are locked, and it is capped only from above.
      if (this.offsetY != this.targetY) {
         this.accelY = this.targetY - this.offsetY << 1;
         this.velY += this.accelY;
         this.offsetY += this.velY >> 4;
         this.velY &= 15;
         if (this.offsetY > this.maxScrollY) {
            this.offsetY = this.maxScrollY;
         }
      }

   }

   public final void centerOn(int x, int y) {
      // A zero lets followPlayer track again on its next call, because its hold is measured from
      // this value.
      this.lastTouchTime = 0L;
      // The target puts the given point at the view offset, then is clamped to the range 0 to the
      // map size minus the view.
      this.targetX = x - GameState.viewOffsetX;
      this.targetY = y - GameState.viewOffsetY;
      if (this.targetX < 0) {
         this.targetX = 0;
      }

      if (this.targetX > GameStatus.mapWidth * tileSize - GameState.viewWidth) {
         this.targetX = GameStatus.mapWidth * tileSize - GameState.viewWidth;
      }

      if (this.targetY < 0) {
         this.targetY = 0;
      }

      if (this.targetY > GameStatus.mapHeight * tileSize - GameState.viewHeight) {
         this.targetY = GameStatus.mapHeight * tileSize - GameState.viewHeight;
      }

      // This runs last, so small maps are re-centred even after the clamps above.
      this.clampToMap();
   }

   public final void reset() {
      this.targetX = 0;
      this.offsetX = 0;
      this.targetY = 0;
      this.offsetY = 0;
   }

   public final void followPlayer() {
      this.animate();
      // The time is in tenths of a second, so tracking pauses for 2 seconds after lastTouchTime,
      // although animate has already run.
      if (System.currentTimeMillis() / 100L - this.lastTouchTime < 20L) {
         return;
      }

      int anchorX;
      // The anchor leads the player by scrollMargin: facing 0 adds it, and any other facing
      // subtracts it.
      if (GameMidlet.player.facing == 0) {
         anchorX = GameMidlet.player.posX * DisplayScale.scale + scrollMargin;
      } else {
         anchorX = GameMidlet.player.posX * DisplayScale.scale - scrollMargin;
      }

      // The x target moves only while the anchor is away from both map edges; otherwise it keeps
      // its last value.
      if (anchorX > GameState.viewOffsetX && anchorX < tileSize * GameStatus.mapWidth - GameState.viewOffsetX) {
         this.targetX = anchorX - GameState.viewOffsetX;
      }

      if (GameMidlet.player.posY * DisplayScale.scale <= GameStatus.mapHeight * tileSize - (GameState.viewOffsetY - tileSize)) {
         this.targetY = GameMidlet.player.posY * DisplayScale.scale - (GameState.viewHeight - (GameState.viewOffsetY - tileSize));
      }

      // When the player is near the edge they face, the target snaps to that edge of the map.
      if (GameMidlet.player.facing == Unit.facingLeft) {
         if (GameMidlet.player.posX * DisplayScale.scale < GameState.viewOffsetX) {
            this.targetX = 0;
         }
      } else if (GameMidlet.player.posX * DisplayScale.scale > GameStatus.mapWidth * tileSize - GameState.viewOffsetX) {
         this.targetX = GameStatus.mapWidth * tileSize - GameState.viewWidth;
      }

      this.clampToMap();
   }

   private void clampToMap() {
      // Vertical centring requires a state inside the blocked array whose entry is -1, no locked
      // target and a map shorter than the view. Both offset and target are set, so there is no
      // easing.
      if (GameStatus.state >= 0 && GameStatus.state < GameStatus.blocked.length && GameStatus.blocked[GameStatus.state] == -1 && GameStatus.lockedTarget == null && GameState.viewHeight > GameStatus.mapHeight * tileSize) {
         this.offsetY = this.targetY = -(GameState.viewHeight - GameStatus.mapHeight * tileSize) / 2;
      }

      // Whenever the map is narrower than the view, x is centred and the offset is set directly.
      if (GameState.viewWidth > GameStatus.mapWidth * tileSize) {
         this.targetX = -(GameState.viewWidth - GameStatus.mapWidth * tileSize) / 2;
         this.offsetX = this.targetX;
      }
   }
}
