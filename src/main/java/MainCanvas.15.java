import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends FullCanvas implements Runnable, CommandListener {
  /**
   * These stay 0 until assigned, and every position in these draw methods is derived from them.
   */
  public static int SCREEN_W = 0;
  public static int SCREEN_H = 0;
  private static boolean FlgSoftKey2 = false;
  public int color = 0;
  public int colorValue = 0;
  /**
   * The array has 28 fixed slots, and proIndex, teacherIndex and the enemy run all index into it.
   */
  public SP[] Sprites = new SP[28];
  private int proIndex = 0, teacherIndex = 0, enemyIndex = 0, enemyFullCount = 0;
  private Map map = new Map();
  private int subMenuCursor = 0;
  /**
   * This is the frame number read by all the draw methods here, and only drawStartAction writes
   * it.
   */
  public static int counter = 0;
  private int level = 0;
  /**
   * Only slots 5, 11 and 12 are read here.
   */
  private Image[] img_face = new Image[13];
  private Image img_shop;
  private Image img_worldMap;
  private Image img_point;

  public void drawStartAction(Graphics g, int loadtime) {
    // A pending soft-key press skips the intro and switches the state to 5. The rest of this call
    // still draws, now with counter 0.
    if (FlgSoftKey2) {
      FlgSoftKey2 = false;
      counter = 0;
      ChangeMain((byte) 5);
    }
    // frame thresholds of the intro sequence
    int f_begin = 1;
    // With f_begin 1 these resolve to the map at 8–63, the enemy march at 82–162, the people at
    // 171–211, the carry at 212–292, the hero at 293–298 and the closing black screen at 301.
    int f_m1 = f_begin + 1;
    int f_m2 = f_m1 + 1;
    int f_m3 = f_m2 + 1;
    int f_k = f_m3 + 2;
    int f_map1 = f_k + 2;
    int f_map2 = f_map1 + 55;
    int f_map3 = f_map2 + 10;
    int f_color1 = f_map3 + 1;
    int f_color2 = f_color1 + 3;
    int f_color3 = f_color2 + 1;
    int f_color4 = f_color3 + 3;
    int f_enemyMove1 = f_color4 + 1;
    int f_enemyMove2 = f_enemyMove1 + 80;
    int f_color5 = f_enemyMove2 + 1;
    int f_color6 = f_color5 + 3;
    int f_color7 = f_color6 + 1;
    int f_color8 = f_color7 + 3;
    int f_pepole1 = f_color8 + 1;
    int f_pepole2 = f_pepole1 + 40;
    int f_carry1 = f_pepole2 + 1;
    int f_carry2 = f_carry1 + 80;
    int f_hero1 = f_carry2 + 1;
    int f_hero2 = f_hero1 + 5;
    int f_m4 = f_hero2 + 1;
    int f_m5 = f_m4 + 1;
    int f_m6 = f_m5 + 1;
    g.setColor(0);
    // These are the opening letterbox bands of 80, 100 and 105 pixels. From f_m3 on the screen is
    // solid black, and every later layer draws over it.
    if (counter < f_m1) {
      g.fillRect(0, 0, SCREEN_W, 80);
      g.fillRect(0, SCREEN_H - 80, SCREEN_W, 80);
    } else if (counter < f_m2) {
      g.fillRect(0, 0, SCREEN_W, 100);
      g.fillRect(0, SCREEN_H - 100, SCREEN_W, 100);
    } else if (counter < f_m3) {
      g.fillRect(0, 0, SCREEN_W, 105);
      g.fillRect(0, SCREEN_H - 105, SCREEN_W, 105);
    } else if (counter >= f_m3) {
      g.fillRect(0, 0, SCREEN_W, SCREEN_H);
    }
    if ((counter >= f_map1) && (counter <= f_map2)) {
      g.setClip(0, 32, SCREEN_H, (SCREEN_H - 32 - 80));
      int mapHeight = 56;
      // The span f_map2 - f_map1 + 1 is 56 frames, so with mapHeight 56 the step is exactly 1. The
      // map slides from y -23 at frame 8 to y 32 at frame 63, which is where the still frame after
      // it is drawn. Because of integer division, a span above 56 makes the step 0 and the map
      // stops moving.
      int mapOffset = (mapHeight / (f_map2 - f_map1 + 1)) * (counter - f_map1 + 1);
      g.drawImage(img_worldMap, 0, -24 + mapOffset, 20);
      g.setClip(0, 0, SCREEN_H, SCREEN_H);
    } else if ((counter > f_map2) && (counter <= (f_map3 + 1))) {
      g.setClip(0, 32, SCREEN_H, (SCREEN_H - 32 - 80));
      g.drawImage(img_worldMap, 0, 32, 20);
      g.setClip(0, 0, SCREEN_H, SCREEN_H);
      // This is reset before the first fade pass at f_color1. Frames 77 and 78 switch color to
      // 205.
      this.color = 0;
      this.colorValue = 20;
    }
    if ((counter >= f_color1) && (counter < f_color2)) {
      g.setClip(0, 32, SCREEN_H, (SCREEN_H - 32 - 80));
      g.drawImage(img_worldMap, 0, 32, 20);
      g.setClip(0, 0, SCREEN_H, SCREEN_H);
      paintChangingK700(g, 0, 32, SCREEN_H, (SCREEN_H - 32 - 80), true);
      // This runs on each of the three frames 74–76, before drawActionScene first runs at 79.
      MakeActionScene();
    }
    if ((counter == f_color2) || (counter == f_color3)) {
      this.color = 205;
      this.colorValue = 20;
    }
    if ((counter > f_color3) && (counter <= f_color4)) {
      drawActionScene(g);
      paintChangingK700(g, 0, 32, SCREEN_H, (SCREEN_H - 32 - 80), false);
      g.setColor(0);
      g.fillRect(0, 0, SCREEN_W, 32);
      g.fillRect(0, SCREEN_H - 80, SCREEN_W, 80);
    }
    if ((counter >= f_enemyMove1) && (counter <= f_enemyMove2)) {
      int i;
      // Enemy sprites occupy a contiguous run from enemyIndex, so enemyIndex + enemyFullCount must
      // not exceed the 28 slots. Even slots move at twice their speed and advance their counter by
      // 1. Odd slots move at three times their speed and advance by 2, so the group spreads out.
      for (i = this.enemyIndex; i < this.enemyIndex + this.enemyFullCount; i++) {
        this.Sprites[i].obj_action = 0;
        if (i % 2 == 0) {
          this.Sprites[i].move(this.Sprites[i].obj_speed_x * 2, 0);
          this.Sprites[i].obj_counter++;
        } else {
          this.Sprites[i].move(this.Sprites[i].obj_speed_x * 3, 0);
          this.Sprites[i].obj_counter += 2;
        }
      }
      drawActionScene(g);
      g.setColor(0);
      g.fillRect(0, 0, SCREEN_W, 32);
      g.fillRect(0, SCREEN_H - 80, SCREEN_W, 80);
      this.color = 0;
      this.colorValue = 20;
    }
    if ((counter >= f_color5) && (counter < f_color6)) {
      drawActionScene(g);
      g.setColor(0);
      g.fillRect(0, 0, SCREEN_W, 32);
      g.fillRect(0, SCREEN_H - 80, SCREEN_W, 80);
      paintChangingK700(g, 0, 32, SCREEN_H, (SCREEN_H - 32 - 80), true);
    }
    if ((counter == f_color6) || (counter == f_color7)) {
      this.color = 205;
      this.colorValue = 20;
      // Enemy actions are set to -1 at frames 166 and 167, after the march ends at 162.
      for (int i = this.enemyIndex; i < this.enemyIndex + this.enemyFullCount; i++) {
        this.Sprites[i].obj_action = -1;
      }
    }
    if ((counter > f_color7) && (counter <= f_color8)) {
      updateTeacher(teacherIndex);
      g.setColor(89, 110, 106);
      g.fillRect(0, 0, SCREEN_W, SCREEN_H);
      map.paint_floorBuff();
      map.paint_floorFlushBg(g);
      g.drawImage(img_shop, map.getX() + 272, map.getY() + 5, 20);
      drawSprites(g, false);
      g.setColor(0);
      g.fillRect(0, 0, SCREEN_W, 32);
      g.fillRect(0, SCREEN_H - 80, SCREEN_W, 80);
      paintChangingK700(g, 0, 32, SCREEN_H, (SCREEN_H - 32 - 80), false);
    }
    if ((counter >= f_pepole1) && (counter <= f_pepole2)) {
      this.updateTeacher(this.teacherIndex);
      g.setColor(89, 110, 106);
      g.fillRect(0, 0, SCREEN_W, SCREEN_H);
      this.map.paint_floorBuff();
      this.map.paint_floorFlushBg(g);
      g.drawImage(this.img_shop, this.map.getX() + 272, this.map.getY() + 5, 20);
      this.drawSprites(g, false);
      g.setColor(0);
      g.fillRect(0, 0, SCREEN_W, 32);
      g.fillRect(0, SCREEN_H - 80, SCREEN_W, 80);
    }
    if ((counter >= f_carry1) && (counter <= f_carry2)) {
      this.Sprites[teacherIndex].obj_counter++;
      // The first 40 carry frames, 212 to 252, show the shop and sprites on black. The floor is
      // painted from then on.
      if (counter <= (f_carry1 + 40)) {
        g.setColor(0);
        g.fillRect(0, 0, SCREEN_W, SCREEN_H);
        g.drawImage(this.img_shop, this.map.getX() + 272, this.map.getY() + 5, 20);
        this.drawSprites(g, false);
      } else {
        g.setColor(89, 110, 106);
        g.fillRect(0, 0, SCREEN_W, SCREEN_H);
        this.map.paint_floorBuff();
        this.map.paint_floorFlushBg(g);
        g.drawImage(this.img_shop, this.map.getX() + 272, this.map.getY() + 5, 20);
        this.drawSprites(g, false);
      }
      // This is reset every frame, so the cursor stays at 0 for the whole carry scene.
      this.subMenuCursor = 0;
      this.drawCarry(g, f_carry1, true);
      g.setColor(0);
      g.fillRect(0, 0, SCREEN_W, 32);
      g.fillRect(0, SCREEN_H - 80, SCREEN_W, 80);
    }
    if ((counter >= f_hero1) && (counter <= f_hero2)) {
      Sprites[teacherIndex].obj_counter++;
      Sprites[proIndex].Visible = true;
      Sprites[proIndex].obj_counter++;
      g.setColor(89, 110, 106);
      g.fillRect(0, 0, SCREEN_W, SCREEN_H);
      map.paint_floorBuff();
      map.paint_floorFlushBg(g);
      g.drawImage(img_shop, map.getX() + 272, map.getY() + 5, 20);
      drawSprites(g, false);
      g.setColor(0);
      g.fillRect(0, 0, SCREEN_W, 32);
      g.fillRect(0, SCREEN_H - 80, SCREEN_W, 80);
    }
    // The help text scrolls up one pixel per frame from frame 5 through 280, clipped to the bottom
    // strip below a 5-pixel margin. After that it is held at a fixed position.
    if (counter >= 5) {
      g.setClip(0, SCREEN_H - 80 + 5, SCREEN_W, 70);
      g.setColor(255, 255, 255);
      for (int i = 0; i < TXT_HELP[1].length; i++) {
        if (counter <= 280) {
          g.drawString(TXT_HELP[1][i], SCREEN_W / 2, SCREEN_H - 5 - (counter - 5) + (i * 20), 17);
        } else {
          g.drawString(TXT_HELP[1][i], SCREEN_W / 2, -71 + (i * 20), 17);
        }
      }
      g.setClip(0, 0, SCREEN_W, SCREEN_H);
    }
    // From frame 6 on, frames are drawn around the 32-pixel top strip, the middle view and the
    // 80-pixel bottom strip. Every fill above assumes this layout.
    if (counter >= f_k) {
      t_drawKuang(g, 0, 0, SCREEN_W, 32);
      t_drawKuang(g, 0, 32, SCREEN_W, SCREEN_H - 32 - 80);
      t_drawKuang(g, 0, SCREEN_H - 80, SCREEN_W, 80);
    }
    // This block repaints the whole screen, so from here on it covers the panel frames and help
    // text drawn earlier in the same call. Only the closing bands end up on top. At f_m6 the
    // counter is reset and the state switches to 5, the same exit as the soft-key skip.
    if (counter > f_hero2) {
      Sprites[teacherIndex].obj_counter++;
      Sprites[proIndex].Visible = true;
      Sprites[proIndex].obj_counter++;
      g.setColor(89, 110, 106);
      g.fillRect(0, 0, SCREEN_W, SCREEN_H);
      map.paint_floorBuff();
      map.paint_floorFlushBg(g);
      g.drawImage(img_shop, map.getX() + 272, map.getY() + 5, 20);
      drawSprites(g, false);
      g.setColor(0);
      g.fillRect(0, 0, SCREEN_W, 32);
      g.fillRect(0, SCREEN_H - 80, SCREEN_W, 80);
      g.setColor(0);
      if (counter < f_m4) {
        g.fillRect(0, 0, SCREEN_W, 60);
        g.fillRect(0, SCREEN_H - 60, SCREEN_W, 60);
      } else if (counter < f_m5) {
        g.fillRect(0, 0, SCREEN_W, 90);
        g.fillRect(0, SCREEN_H - 90, SCREEN_W, 90);
      } else if (counter < f_m6) {
        g.fillRect(0, 0, SCREEN_W, 105);
        g.fillRect(0, SCREEN_H - 105, SCREEN_W, 105);
      } else if (counter >= f_m6) {
        g.fillRect(0, 0, SCREEN_W, SCREEN_H);
        counter = 0;
        ChangeMain((byte) 5);
      }
    }
  }

  /**
   * This is the loading screen: a map slide, a blinking marker, a progress bar, then closing
   * bands. loadtime is the number of frames the bar takes to fill, counted from f_map4.
   */
  public void drawGameLoad(Graphics g, int loadtime) {
    int f_begin = 1;
    int f_m1 = f_begin + 1;
    int f_m2 = f_m1 + 1;
    int f_m3 = f_m2 + 1;
    int f_k = f_m3 + 2;
    int f_map1 = f_k + 2;
    int f_map2 = f_map1 + 1;
    int f_map3 = f_map2 + 1;
    int f_map4 = f_map3 + 1;
    int f_loading = loadtime + f_map4;
    int f_fullwhite = f_loading + 5;
    int f_jj = f_fullwhite + 5;
    int f_littlerect = f_jj + 1;
    int f_fullblack = f_littlerect + 1;
    int f_littlerect2 = f_fullblack + 3;
    int f_jjd = f_littlerect2 + 3;
    int f_fullwhile2 = f_jjd + 1;
    int f_m4 = f_fullwhile2 + 1;
    int f_m5 = f_m4 + 1;
    int f_m6 = f_m5 + 1;
    g.setColor(0);
    if (counter < f_m1) {
      g.fillRect(0, 0, SCREEN_W, 80);
      g.fillRect(0, SCREEN_H - 80, SCREEN_W, 80);
    } else if (counter < f_m2) {
      g.fillRect(0, 0, SCREEN_W, 100);
      g.fillRect(0, SCREEN_H - 100, SCREEN_W, 100);
    } else if (counter < f_m3) {
      g.fillRect(0, 0, SCREEN_W, 105);
      g.fillRect(0, SCREEN_H - 105, SCREEN_W, 105);
    } else if (counter >= f_m3) {
      g.fillRect(0, 0, SCREEN_W, SCREEN_H);
    }
    // The map slides down over frames 8, 9 and 10 with its bottom edge at y 80, 140 and 160. From
    // frame 11 it rests at y 0.
    if (counter == f_map1) {
      g.drawImage(img_worldMap, 0, -img_worldMap.getHeight() + 80, 20);
    } else if (counter == f_map2) {
      g.drawImage(img_worldMap, 0, -img_worldMap.getHeight() + 140, 20);
    } else if (counter == f_map3) {
      g.drawImage(img_worldMap, 0, -img_worldMap.getHeight() + 160, 20);
    } else if (counter >= f_map4) {
      g.drawImage(img_worldMap, 0, 0, 20);
      // The marker shows on two of every four frames. Level values outside 0–9 draw no marker.
      if (counter % 4 <= 1) {
        switch (level) {
          case 0:
            g.drawImage(img_point, 87, 88, 20);
            break;
          case 1:
            g.drawImage(img_point, 128, 113, 20);
            break;
          case 2:
            g.drawImage(img_point, 129, 36, 20);
            break;
          case 3:
            g.drawImage(img_point, 40, 126, 20);
            break;
          case 4:
            g.drawImage(img_point, 8, 140, 20);
            break;
          case 5:
            g.drawImage(img_point, 162, 110, 20);
            break;
          case 6:
            g.drawImage(img_point, 106, 22, 20);
            break;
          case 7:
            g.drawImage(img_point, 57, 36, 20);
            break;
          case 8:
            g.drawImage(img_point, 10, 5, 20);
            break;
          case 9:
            g.drawImage(img_point, 24, 70, 20);
        }
      }
    }
    int barY = SCREEN_H - 25;
    if (counter >= f_map4) {
      if (counter < f_loading) {
        g.setColor(0, 255, 0);
        if (counter % 2 == 0) {
          // level also indexes nameCarryPoints, so it must lie within that array. The name blinks
          // on even frames.
          g.drawString(nameCarryPoints[level], SCREEN_W / 2, barY - 20, 17);
        }
        g.setColor(255, 255, 255);
        g.drawRect(-1, barY, SCREEN_W + 1, 4);
        // The bar grows by SCREEN_W / f_loading per frame, plus 4, and stays centred. For example,
        // SCREEN_W 176 and loadtime 33 give f_loading 44 and a step of 4, so the width is 48 at
        // frame 11 and 176 at frame 43. If f_loading exceeds SCREEN_W, the step is 0 and only the
        // 4-pixel stub shows.
        g.fillRect((SCREEN_W / 2) - (((SCREEN_W / f_loading) * (counter - f_begin + 1)) + 4) / 2, barY,
            (SCREEN_W / f_loading) * (counter - f_begin + 1) + 4, 4);
      } else if (counter < f_fullwhite) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, barY, SCREEN_W + 1, 4);
        g.fillRect(-1, barY, SCREEN_W + 1, 4);
      } else if (counter < f_jj) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, barY, SCREEN_W + 1, 4);
        // The bar shrinks by SCREEN_W / 5 per frame for five frames. With 176 the widths are 176,
        // 141, 106, 71 and 36.
        g.fillRect((SCREEN_W / 2) - (SCREEN_W - (SCREEN_W / 5) * (counter - f_fullwhite)) / 2, barY,
            SCREEN_W - (SCREEN_W / 5) * (counter - f_fullwhite), 4);
      } else if (counter < f_littlerect) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, barY, SCREEN_W + 1, 4);
        g.fillRect(SCREEN_W / 2 - 2, barY, 4, 4);
      } else if (counter < f_fullblack) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, barY, SCREEN_W + 1, 4);
      } else if (counter < f_littlerect2) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, barY, SCREEN_W + 1, 4);
        g.fillRect(SCREEN_W / 2 - 2, barY, 4, 4);
      } else if (counter < f_jjd) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, barY, SCREEN_W + 1, 4);
        // The bar regrows by SCREEN_W / 3 per frame from zero width. With 176 that is 0, 58 and
        // 116 before the full bar at f_jjd.
        g.fillRect(SCREEN_W / 2 - ((SCREEN_W / 3) * (counter - f_littlerect2)) / 2, barY, (SCREEN_W / 3) * (counter - f_littlerect2), 4);
      } else if (counter < f_fullwhile2) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, barY, SCREEN_W + 1, 4);
        g.fillRect(-1, barY, SCREEN_W + 1, 4);
      } else if (counter >= f_fullwhile2) {
        g.setColor(255, 255, 255);
        g.fillRect(1, barY, SCREEN_W, 4);
      }
    }
    if (counter >= f_k) {
      // The layout has two panels, and the bottom 57 pixels hold the bar at SCREEN_H - 25.
      t_drawKuang(g, 0, 0, SCREEN_W, SCREEN_H - 57);
      t_drawKuang(g, 0, SCREEN_H - 57, SCREEN_W, 57);
    }
    g.setColor(0);
    // Nothing here resets counter or changes state, so past f_m6 every frame stays fully black.
    if (counter > f_fullwhile2) {
      if (counter < f_m4) {
        g.fillRect(0, 0, SCREEN_W, 60);
        g.fillRect(0, SCREEN_H - 60, SCREEN_W, 60);
      } else if (counter < f_m5) {
        g.fillRect(0, 0, SCREEN_W, 90);
        g.fillRect(0, SCREEN_H - 90, SCREEN_W, 90);
      } else if (counter < f_m6) {
        g.fillRect(0, 0, SCREEN_W, 105);
        g.fillRect(0, SCREEN_H - 105, SCREEN_W, 105);
      } else if (counter >= f_m6) {
        g.fillRect(0, 0, SCREEN_W, SCREEN_H);
      }
    }
  }

  /**
   * This is the same bar sequence as drawGameLoad, centred vertically on a black screen and
   * starting at frame 2 with no map.
   */
  public void drawMenuLoad(Graphics g, int loadtime) {

    int f_begin = 2;
    int f_loading = loadtime + f_begin;
    int f_fullwhite = f_loading + 5;
    int f_jj = f_fullwhite + 5;
    int f_littlerect = f_jj + 1;
    int f_fullblack = f_littlerect + 1;
    int f_littlerect2 = f_fullblack + 3;
    int f_jjd = f_littlerect2 + 3;
    int f_fullwhile2 = f_jjd + 1;
    int f_end = f_fullwhile2 + 3;
    g.setColor(0);
    // The screen is cleared every frame, so only the current bar stage is visible.
    g.fillRect(0, 0, SCREEN_W, SCREEN_H);
    if (counter >= f_begin) {
      if (counter < f_loading) {

        g.setColor(0, 255, 0);
        g.drawString("载入中", SCREEN_W / 2, SCREEN_H / 2 - 25, 17);
        g.setColor(255, 255, 255);
        g.drawRect(-1, SCREEN_H / 2 - 2, SCREEN_W + 1, 4);
        g.fillRect((SCREEN_W / 2) - (((SCREEN_W / f_loading) * (counter - f_begin + 1)) + 4) / 2, SCREEN_H / 2 - 2,
            (SCREEN_W / f_loading) * (counter - f_begin + 1) + 4, 4);
      } else if (counter < f_fullwhite) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, SCREEN_H / 2 - 2, SCREEN_W + 1, 4);
        g.fillRect(-1, SCREEN_H / 2 - 2, SCREEN_W + 1, 4);
      } else if (counter < f_jj) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, SCREEN_H / 2 - 2, SCREEN_W + 1, 4);
        g.fillRect((SCREEN_W / 2) - (SCREEN_W - (SCREEN_W / 5) * (counter - f_fullwhite)) / 2, SCREEN_H / 2 - 2,
            (SCREEN_W - (SCREEN_W / 5) * (counter - f_fullwhite)), 4);
      } else if (counter < f_littlerect) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, SCREEN_H / 2 - 2, SCREEN_W + 1, 4);
        g.fillRect(SCREEN_W / 2 - 2, SCREEN_H / 2 - 2, 4, 4);
      } else if (counter < f_fullblack) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, SCREEN_H / 2 - 2, SCREEN_W + 1, 4);
      } else if (counter < f_littlerect2) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, SCREEN_H / 2 - 2, SCREEN_W + 1, 4);
        g.fillRect(SCREEN_W / 2 - 2, SCREEN_H / 2 - 2, 4, 4);
      } else if (counter < f_jjd) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, SCREEN_H / 2 - 2, SCREEN_W + 1, 4);
        g.fillRect(SCREEN_W / 2 - ((SCREEN_W / 3) * (counter - f_littlerect2)) / 2, SCREEN_H / 2 - 2, (SCREEN_W / 3) * (counter - f_littlerect2), 4);
      } else if (counter < f_fullwhile2) {
        g.setColor(255, 255, 255);
        g.drawRect(-1, SCREEN_H / 2 - 2, SCREEN_W + 1, 4);
        g.fillRect(-1, SCREEN_H / 2 - 2, SCREEN_W + 1, 4);
      } else if (counter < f_end) {
        g.setColor(255, 255, 255);
        g.fillRect(1, SCREEN_H / 2 - (25 * (counter - f_fullwhile2)) / 2, 0, 25 * (counter - f_fullwhile2));
      }
    }
  }


  /**
   * This draws img_face[5] into all four corners, mirrored or rotated. The right and bottom copies
   * sit at SCREEN_W - (44 - off) and SCREEN_H - (44 - off), so with off 2 and SCREEN_W 176 the
   * right copy is at x 134. A larger off moves every corner further outward.
   */
  public void t_drawMenuNook(Graphics g, int off, int tmpIndex) {
    g.drawImage(img_face[5], -off, -off, 20);
    drawMirrorImage_H(g, img_face[5], SCREEN_W - (44 - off), -off, 20);
    drawMirrorImage_V(g, img_face[5], -off, SCREEN_H - (44 - off), 20);
    drawRot180Image(g, img_face[5], SCREEN_W - (44 - off), SCREEN_H - (44 - off), 20);
    // The overlay with img_face[11] or img_face[12] appears only when off is 2 and tmpIndex is 1
    // or 2. Any other combination draws the plain corners.
    if (off == 2) {
      if (tmpIndex == 1) {

        g.drawImage(img_face[11], -off + 2, -off + 1, 20);
        drawMirrorImage_H(g, img_face[11], SCREEN_W - (44 - off) + 26, -off + 1, 20);
        drawMirrorImage_V(g, img_face[11], -off + 2, SCREEN_H - (44 - off) + 26, 20);
        drawRot180Image(g, img_face[11], SCREEN_W - (44 - off) + 26, SCREEN_H - (44 - off) + 26, 20);
      } else if (tmpIndex == 2) {
        g.drawImage(img_face[12], -off + 2, -off + 1, 20);
        drawMirrorImage_H(g, img_face[12], SCREEN_W - (44 - off) + 26, -off + 1, 20);
        drawMirrorImage_V(g, img_face[12], -off + 2, SCREEN_H - (44 - off) + 26, 20);
        drawRot180Image(g, img_face[12], SCREEN_W - (44 - off) + 26, SCREEN_H - (44 - off) + 26, 20);
      }
    }
  }

}
