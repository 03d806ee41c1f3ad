/*
 * Loads one level from a map resource and builds the floor layer from it, with a cell index and a
 * hit value for every tile. While reading, it also collects enemy spawn entries into the enemy
 * table, which callers read through enemyIndex. setMap has to run before any other method, because
 * every other method forwards to layer_floor, and setMap is what creates it. The remaining methods
 * pass position, size, collision and painting on to the layers and the shared tile image.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Map {
      /**
       * The single tileset image that every layer is drawn from; setMap chooses it according to
       * the map number.
       */
      Image tile;
      TiledLayer layer_water;
      TiledLayer layer_floor;
      TiledLayer layer_hill;
      TiledLayer layer_hill2;
      TiledLayer layer_moonLight;
      TiledLayer layer_waterItem;

      /**
       * Kept as a field so that the finally block in setMap can close it whether loading succeeded
       * or failed.
       */
      InputStream is = null;

      byte[] hill;
      byte[] hill2;
      byte[] water;
      byte[] moonLight;
      byte[] waterItem;

      byte[] floor;
      byte[] enemyLayer;

      /**
       * One row per spawn: enemy type code, x in pixels and y in pixels. Only the first enemyIndex
       * rows are filled, and spawns after the thirtieth are dropped.
       */
      public int [][] enemy = new int[30][3];

      /**
       * w and h are the map size in tiles and come from the two header bytes; level holds the last
       * map number passed to setMap.
       */
      int w, h,width, height,bgX,bgY,level,enemyIndex=0;

    public Map() {
        enemyIndex=0;
    }

    /**
     * Moves only the floor layer; the init argument has no effect.
     */
    public void setPosition_X(int x, boolean init) {
        layer_floor.setPosition_X(x);
    }
    public void setPosition_Y(int y) {
        layer_floor.setPosition_Y(y);
    }

    /**
     * Replaces the current level with map mapNo, scrolls it to playerX, and rebuilds the enemy
     * table. The resource holds two size bytes, then w*h floor bytes in row-major order, then w*h
     * enemy-marker bytes. Map numbers 0 through 9 are the only ones that select a resource.
     */
    public void setMap(int mapNo ,int playerX ,int playerY) {
          // The table is reset here, so spawns from the previous map never carry over.
          enemy=null;enemy=new int[30][3];
          level = mapNo;

          enemyIndex=0;
          water = null;
          floor = null;
          hill = null;
          hill2 = null;
          enemyLayer = null;
          moonLight = null;
          waterItem = null;

          layer_water = null;
          layer_floor = null;
          layer_hill = null;
          layer_hill2 = null;
          layer_moonLight = null;
          layer_waterItem = null;
          tile = null;

          // All old arrays, layers and the image are released before the GC request, which keeps
          // peak memory down while the new level is allocated.
          System.gc();
          try {
          // Several map numbers share the same resource and tileset. The branches below then apply
          // different hit and spawn rules by level.
          if (mapNo == 0) {
              is = getClass().getResourceAsStream("/map/map0.MAP");
              tile = MainCanvas.T_createImage("/map/0guan.png");
          } else if (mapNo == 1) {
              is = getClass().getResourceAsStream("/map/map3.MAP");
              tile = MainCanvas.T_createImage("/map/3guan.png");
          }else if (mapNo == 2) {
              is = getClass().getResourceAsStream("/map/map2.MAP");
              tile = MainCanvas.T_createImage("/map/2guan.png");
          }else if (mapNo == 3) {
              is = getClass().getResourceAsStream("/map/map3.MAP");
              tile = MainCanvas.T_createImage("/map/3guan.png");
          }else if (mapNo == 4) {
              is = getClass().getResourceAsStream("/map/map4.MAP");
              tile = MainCanvas.T_createImage("/map/0guan.png");
          }else if (mapNo == 5) {
              is = getClass().getResourceAsStream("/map/map1.MAP");
              tile = MainCanvas.T_createImage("/map/0guan.png");
          }
          else if (mapNo == 6) {
              is = getClass().getResourceAsStream("/map/map2.MAP");
              tile = MainCanvas.T_createImage("/map/2guan.png");
          }
          else if (mapNo == 7) {
              is = getClass().getResourceAsStream("/map/map2.MAP");
              tile = MainCanvas.T_createImage("/map/2guan.png");
          }
          else if (mapNo == 8) {
              is = getClass().getResourceAsStream("/map/map2.MAP");
              tile = MainCanvas.T_createImage("/map/2guan.png");
          }
          else if (mapNo == 9) {
              is = getClass().getResourceAsStream("/map/map2.MAP");
              tile = MainCanvas.T_createImage("/map/2guan.png");
          }

          int ii;
          // map header: width and height in tiles
          w = is.read();
          h = is.read();

          // Levels 0, 4 and 5 use the first tile rule set; the later branches handle levels 2 and
          // 6 to 9, then levels 1 and 3. Apart from the hit and spawn rules, the three branches do
          // the same work.
          if (level == 0 || level == 4 || level == 5){
              floor = new byte[w * h];
              enemyLayer=new byte[w * h];

              is.read(floor);
              is.read(enemyLayer);

              // This layer must exist before getW() is called below, since getW reads its width.
              // The tileset width divided by 16 is passed as the first size argument.
              layer_floor = new TiledLayer(w, h, tile.getWidth()/16, 16, 16, 1, true);
                // scroll so the player is centred unless near either map edge
                int X = 0;
                // Worked example with SCREEN_W 240 and getW() 1600: playerX 100 gives X = 0;
                // playerX 1500 is at least 1600 - 130, so X = -1360; playerX 500 gives X = -500 +
                // 110 = -390.
                if (playerX <= MainCanvas.SCREEN_W / 2) {
                    X = 0;
                } else if(playerX >= this.getW() - (MainCanvas.SCREEN_W / 2 + 10)) {
                    X = -this.getW() + MainCanvas.SCREEN_W;
                } else {
                    X = -playerX + (MainCanvas.SCREEN_W / 2 - 10);
                }
                this.setPosition_X(X,true);
                // Lines up the bottom of the map with the bottom of the screen. A map taller than
                // the screen gets a negative y.
                this.setPosition_Y(MainCanvas.SCREEN_H - h * 16);

                for (ii = 0; ii < floor.length; ii++) {
                    // Bytes whose unsigned value is above 127 become empty cell 0 and are also
                    // given hit 0, so they are neither drawn nor solid.
                    if ((floor[ii] & 0xFF) > 127) {
                        layer_floor.setCell(ii % w, ii / w, 0);
                    } else {
                        layer_floor.setCell(ii % w, ii / w, floor[ii]);
                    }
                    // hit type: 0 = none, 1 = solid, 3 = special tiles
                    if (floor[ii] == 0 || (floor[ii] & 0xFF) > 127) {
                        layer_floor.setHit(ii % w, ii / w, 0);
                    } else if (floor[ii] == 5 || floor[ii] == 6 || floor[ii] == 12 || floor[ii] == 18 || floor[ii] == 19
                            || (floor[ii] >= 24 && floor[ii] <= 38) || (floor[ii] > 40 && floor[ii] <= 44)
                            || (floor[ii] > 46 && floor[ii] <= 50) || floor[ii] == 53 || floor[ii] == 55
                            || floor[ii] == 56 || floor[ii] == 59) {
                        layer_floor.setHit(ii % w, ii / w, 1);
                    } else if (floor[ii] == 40 || floor[ii] == 41 || floor[ii] == 46 || floor[ii] == 47
                            || floor[ii] == 52 || floor[ii] == 58) {
                        layer_floor.setHit(ii % w, ii / w, 3);
                    }
                    // enemy spawn points: type, x, y
                    if(enemyIndex < enemy.length) {
                        // Marker 39 spawns type 12 on level 0 and type 11 on levels 4 and 5.
                        // Marker 57 spawns only on levels 4 and 5.
                        if(enemyLayer[ii] == 39){
                            if(level == 0){
                                enemy[enemyIndex][0] = 12;
                                // Spawn position is the tile's column and row times 16, plus 16.
                                // For example, with w = 20 and ii = 37 (column 17, row 1), x = 288
                                // and y = 32.
                                enemy[enemyIndex][1] = 16*(ii % w)+16;
                                enemy[enemyIndex][2] = 16*(ii / w)+16;
                                enemyIndex++;
                            }else{
                                enemy[enemyIndex][0] = 11;
                                enemy[enemyIndex][1] = 16*(ii % w)+16;
                                enemy[enemyIndex][2] = 16*(ii / w)+16;
                                enemyIndex++;
                            }
                        }
                        else if(enemyLayer[ii] == 45){
                            enemy[enemyIndex][0] = 16;
                            enemy[enemyIndex][1] = 16*(ii % w)+16;
                            enemy[enemyIndex][2] = 16*(ii / w)+16;
                            enemyIndex++;
                        }
                        else if(enemyLayer[ii] == 57){
                            if(level == 4){
                                enemy[enemyIndex][0] = 17;
                                enemy[enemyIndex][1] = 16*(ii % w)+16;
                                enemy[enemyIndex][2] = 16*(ii / w)+16;
                                enemyIndex++;
                            }else if(level == 5){
                                enemy[enemyIndex][0] = 18;
                                enemy[enemyIndex][1] = 16*(ii % w)+16;
                                enemy[enemyIndex][2] = 16*(ii / w)+16;
                                enemyIndex++;
                            }
                        }
                    }
              }
          } else if (level == 2 || level==6 || level==7 || level==8 || level==9) {
              // Same read and layout steps as the first branch, but with this level group's
              // solid-tile list and markers 38 to 40.
              floor = new byte[w * h];
              enemyLayer=new byte[w * h];

              is.read(floor);
              is.read(enemyLayer);

              layer_floor = new TiledLayer(w, h, tile.getWidth()/16, 16, 16, 1, true);
                int X = 0;
                if (playerX <= MainCanvas.SCREEN_W / 2) {
                    X = 0;
                } else if(playerX >= this.getW() - (MainCanvas.SCREEN_W / 2 + 10)) {
                    X = -this.getW() + MainCanvas.SCREEN_W;
                } else {
                    X = -playerX + (MainCanvas.SCREEN_W / 2 - 10);
                }
                this.setPosition_X(X,true);
                this.setPosition_Y(MainCanvas.SCREEN_H - h * 16);
                for (ii = 0; ii < floor.length; ii++) {
                    if ((floor[ii] & 0xFF) > 127) {
                        layer_floor.setCell(ii % w, ii / w, 0);
                    } else {
                        layer_floor.setCell(ii % w, ii / w, floor[ii]);
                    }
                    // In this rule set only the listed values are marked solid (hit 1); every
                    // other value below 128 keeps its existing hit value.
                    if ((floor[ii] & 0xFF) > 127) {
                        layer_floor.setHit(ii % w, ii / w, 0);
                    } else if ((floor[ii] >= 7 && floor[ii] <= 8) ||
                            (floor[ii] >= 24 && floor[ii] <= 30)||(floor[ii] == 17)) {
                        layer_floor.setHit(ii % w, ii / w, 1);
                    }
                        // Marker 40 spawns type 14 on level 8 and type 12 on the other levels in
                        // this branch. Marker 38 also spawns type 12.
                        if(level != 0 && enemyIndex < enemy.length){
                                if (enemyLayer[ii] == 38) {
                                    enemy[enemyIndex][0] = 12;
                                    enemy[enemyIndex][1] = 16 * (ii % w) + 16;
                                    enemy[enemyIndex][2] = 16 * (ii / w) + 16;
                                    enemyIndex++;
                                } else if (enemyLayer[ii] == 39) {
                                    enemy[enemyIndex][0] = 15;
                                    enemy[enemyIndex][1] = 16 * (ii % w) + 16;
                                    enemy[enemyIndex][2] = 16 * (ii / w) + 16;
                                    enemyIndex++;
                                } else if (enemyLayer[ii] == 40) {
                                    if(level == 8){
                                    enemy[enemyIndex][0] = 14;
                                    enemy[enemyIndex][1] = 16 * (ii % w) + 16;
                                    enemy[enemyIndex][2] = 16 * (ii / w) + 16;
                                    enemyIndex++;
                                }else{
                                        enemy[enemyIndex][0] = 12;
                                    enemy[enemyIndex][1] = 16 * (ii % w) + 16;
                                    enemy[enemyIndex][2] = 16 * (ii / w) + 16;
                                    enemyIndex++;
                                }
                            }
                        }
                }
          } else if (level == 3 || level == 1){
              // Levels 1 and 3 read the same resource and differ only in level number; marker 3 is
              // their single spawn marker.
              floor = new byte[w * h];
              enemyLayer=new byte[w * h];

              is.read(floor);
              is.read(enemyLayer);

              layer_floor = new TiledLayer(w, h, tile.getWidth()/16, 16, 16, 1, true);
                int X = 0;
                if (playerX <= MainCanvas.SCREEN_W / 2) {
                    X = 0;
                } else if(playerX >= this.getW() - (MainCanvas.SCREEN_W / 2 + 10)) {
                    X = -this.getW() + MainCanvas.SCREEN_W;
                } else {
                    X = -playerX + (MainCanvas.SCREEN_W / 2 - 10);
                }
                this.setPosition_X(X,true);
                this.setPosition_Y(MainCanvas.SCREEN_H - h * 16);
                for (ii = 0; ii < floor.length; ii++) {
                    if ((floor[ii] & 0xFF) > 127) {
                        layer_floor.setCell(ii % w, ii / w, 0);
                    } else {
                        layer_floor.setCell(ii % w, ii / w, floor[ii]);
                    }
                    // Five ranges of tile values count as solid here, for example 4 to 8 and 44 to
                    // 46.
                    if((floor[ii] & 0xFF) > 127) {
                        layer_floor.setHit(ii % w, ii / w, 0);
                    } else if ((floor[ii] >= 4 && floor[ii] <= 8) || (floor[ii] >= 20 && floor[ii] <= 23) || (floor[ii] >= 28 && floor[ii] <= 32) || (floor[ii] >= 36 && floor[ii] <= 39) || (floor[ii] >= 44 && floor[ii] <= 46)) {
                        layer_floor.setHit(ii % w, ii / w, 1);
                    }
                    if(mapNo != 0){
                        if(enemyIndex < enemy.length){
                            if(enemyLayer[ii] == 3){
                                enemy[enemyIndex][0] = 13;
                                enemy[enemyIndex][1] = 16*(ii % w)+16;
                                enemy[enemyIndex][2] = 16*(ii / w)+16;
                                enemyIndex++;
                            }
                        }
                    }
              }
          }
          } catch (Exception exception) {
              // A read error or a missing resource ends loading at that point. Whatever was built
              // before the error stays in place, and the failure is only printed.
              System.out.println("map dat " + exception);
          } finally {
              try {
                  // When is is null, close throws and the inner catch absorbs it, so setMap never
                  // throws from here.
                  is.close();
              } catch (Exception ignore) {
              }
          }
      }

      /**
       * Has no body, so calling it frees nothing.
       */
      public void clear() {
      }

      /**
       * Shifts the floor layer by the given offsets. The other layers do not move.
       */
      public void move(int x, int y) {
        layer_floor.move(x, y);
      }

    /**
     * Both coordinates come from the floor layer, the one layer that setMap positions.
     */
    public int getX() {
        return layer_floor.getX();
    }
    public int getY() {
        return layer_floor.getY();
    }

      /**
       * setMap uses this width as the right-hand scroll limit, which is why the floor layer must
       * be built before it.
       */
      public int getW() {
        return layer_floor.getWidth();
      }

      public int getH() {
        return layer_floor.getHeight();
      }

      /**
       * Row and column queries are passed straight to the floor layer.
       */
      public int getRow() {
        return layer_floor.getRow();
      }

      public int getCol() {
        return layer_floor.getCol();
    }

      /**
       * Collision tests run against the floor layer only, so the hit values set in setMap decide
       * the result.
       */
      public boolean cellCollides(SP sp, int id) {
        return layer_floor.cellCollides(sp, id);
    }

      /**
       * Same test with an explicit x, y, w and h; here w and h are the parameters, not the map's
       * tile size.
       */
      public boolean cellCollides(SP sp, int id, int x, int y, int w, int h) {
        return layer_floor.cellCollides(sp, id, x, y, w, h);
    }

    /**
     * The Buff methods call each layer's paint with only the tileset; the Screen methods below
     * also pass a Graphics.
     */
    public void paint_waterBuff(){ layer_water.paint(tile); }
    public void paint_floorBuff(){ layer_floor.paint(tile); }
    public void paint_hillBuff(){ layer_hill.paint(tile); }
    public void paint_hill2Buff(){ layer_hill2.paint(tile); }
    public void paint_moonLightBuff(){
        layer_moonLight.paint(tile);
    }
    public void paint_waterItemBuff(){ layer_waterItem.paint(tile); }

    /**
     * Draws a layer to the given Graphics using the shared tileset.
     */
    public void paint_waterScreen(Graphics g){ layer_water.paint(g,tile); }
    public void paint_floorScreen(Graphics g){
        layer_floor.paint(g,tile);
    }
    public void paint_hillScreen(Graphics g){ layer_hill.paint(g,tile); }
    public void paint_hill2Screen(Graphics g){ layer_hill2.paint(g,tile); }
  public void paint_moonLightScreen(Graphics g)
  {
    layer_moonLight.paint(g, tile);
  }

    public void paint_waterItemScreen(Graphics g){ layer_waterItem.paint(g,tile); }

    /**
     * The FlushBg methods hand the given Graphics to each layer's flushBgImg.
     */
    public void paint_waterFlushBg(Graphics g){
        layer_water.flushBgImg(g);
    }
    public void paint_floorFlushBg(Graphics g){
        layer_floor.flushBgImg(g);
    }
    public void paint_hillFlushBg(Graphics g){
        layer_hill.flushBgImg(g);
    }
    public void paint_hill2FlushBg(Graphics g){
        layer_hill2.flushBgImg(g);
    }
    public void paint_moonLightFlushBg(Graphics g){
      layer_moonLight.flushBgImg(g);
    }
    public void paint_waterItemFlushBg(Graphics g){
        layer_waterItem.flushBgImg(g);
    }
}
