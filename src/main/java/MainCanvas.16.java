import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends FullCanvas implements Runnable, CommandListener

{

    public static int SCREEN_W = 0;
    public static int SCREEN_H = 0;
    private static boolean FlgSoftKey1 = false;
    private static boolean FlgSoftKey2 = false;
    private static boolean FlgPushUp = false;
    private static boolean FlgPushDown = false;
    private static boolean FlgAnyKey = false;
    public DirectGraphics DG;
    public boolean iWantExitGame = false;

    public int pro_baobaoMaxCount = 1;
    public int item_DP = 5;
    public int item_MP = 0;
    public int item_HP = 0;
    public int item_fireCount = 0;
    public int item_toxinCount = 0;
    public int item_fireHurtValue = 0;
    public int item_toxMaxTime = 0;
    public int item_baobaoMaxCount = 0;
    public int item_baobaoHP = 0;

    /**
     * These are candidate drop offsets, tried in order by setItemDropCoorX.
     */
    public int[][] itemDropCoor = new int[165][2];

    public int[][] infItems;
    /**
     * Body items occupy itemBodyIndex.. and floor items occupy itemFloorIndex.., each with its own
     * count.
     */
    public Item[] items = new Item[125];
    public int itemBodyIndex;
    public int itemBodyFullCount;
    public int itemFloorIndex;
    public int itemFloorFullCount;

    private boolean isNewGame = true;
    private boolean firstGotoMenu = true;
    private boolean isLoadGame = false;
    public SP[] Sprites = new SP[28];
    private int proIndex = 0;
    private int baobaoIndex = 0;
    private int baobaoFullCount = 0;
    private int zoeticBaobaoCount = 0;


    private Map map = new Map();
    private int subMenuCursor = 0;
    public static int counter = 0;
    private int MainFlag = 0;
    private int GameFlag = 0;
    private boolean key_Running = true;
    public boolean isExitApp = false;
    private iApp app = null;
    private int menu_Cursor = 0;
    private boolean hasSound = false;
    private int level = 0;
    /**
     * Five save slots. Entry 0 of a slot is non-zero when the slot is used.
     */
    private int[][] GameSave = new int[5][51];

    //界面所有信息
    private Image img_font = null;
    private Image img_jt = null;
    private Image[] img_face = new Image[13];


    public void t_drawMenuChuanshuo(Graphics g, int off) {
        // The right image is placed at SCREEN_W - off - 37 so it mirrors the left one across the
        // screen. A negative off pushes both images outward past the edges.
        g.drawImage(img_face[6], off, 92, Graphics.TOP | Graphics.LEFT);
        g.drawImage(img_face[7], SCREEN_W - off - 37, 92, Graphics.TOP | Graphics.LEFT);
    }

    public void t_drawMenuTitelKuang(Graphics g, int x, int y) {
        g.drawImage(img_face[8], x, y, Graphics.TOP | Graphics.LEFT);
        // A left cap, then seven 10-pixel middle pieces from x+5, then the mirrored cap at x+75
        // (5+7*10).
        for (int i = 0; i < 7; i++) {
            g.drawImage(img_face[9], x + 5 + i * 10, y, Graphics.TOP | Graphics.LEFT);
        }
        drawMirrorImage_H(g, img_face[8], x + 75, y, Graphics.TOP | Graphics.LEFT);
    }

    private void drawMAINMENU(Graphics g) {
        int fontW = img_font.getWidth();

        g.setColor(0x00);
        g.fillRect(0, 0, SCREEN_W, SCREEN_H);

        g.drawImage(img_face[0], 7, 8, Graphics.TOP | Graphics.LEFT);
        int tmpIndex = 0;
        // The frame index runs 0,1,2,1 every 12 ticks, changing every 3 ticks.
        if (counter % 12 < 3) {
            tmpIndex = 0;
        } else if (counter % 12 < 6) {
            tmpIndex = 1;
        } else if (counter % 12 < 9) {
            tmpIndex = 2;
        } else if (counter % 12 < 12) {
            tmpIndex = 1;
        }
        g.drawImage(img_face[1 + tmpIndex], 7, 128, Graphics.TOP | Graphics.LEFT);

        // The border grows in steps: two tiles per corner at 3-4, four at 5-6, and the full frame
        // from 7 on.
        if (counter >= 3) {

            if (counter < 5) {
                for (int i = 0; i < 2; i++) {
                    drawRot90Image(g, img_face[4], 0 + i * 16, 0, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 2; i++) {
                    drawRot90Image(g, img_face[4], SCREEN_W - i * 16 - 16, 0, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 2; i++) {
                    drawRot270Image(g, img_face[4], 0 + i * 16, SCREEN_H - 7, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 2; i++) {
                    drawRot270Image(g, img_face[4], SCREEN_W - i * 16 - 16, SCREEN_H - 7, Graphics.TOP | Graphics.LEFT);
                }
            } else if (counter < 7) {
                for (int i = 0; i < 4; i++) {
                    drawRot90Image(g, img_face[4], 0 + i * 16, 0, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 4; i++) {
                    drawRot90Image(g, img_face[4], SCREEN_W - i * 16 - 16, 0, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 4; i++) {
                    drawRot270Image(g, img_face[4], 0 + i * 16, SCREEN_H - 7, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 4; i++) {
                    drawRot270Image(g, img_face[4], SCREEN_W - i * 16 - 16, SCREEN_H - 7, Graphics.TOP | Graphics.LEFT);
                }
            } else {
                for (int i = 0; i < 11; i++) {
                    drawRot90Image(g, img_face[4], 0 + i * 16, 0, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 14; i++) {
                    g.drawImage(img_face[4], 0, 0 + i * 16, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 14; i++) {
                    drawMirrorImage_H(g, img_face[4], SCREEN_W - 7, 0 + i * 16, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 11; i++) {
                    drawRot270Image(g, img_face[4], 0 + i * 16, SCREEN_H - 7, Graphics.TOP | Graphics.LEFT);
                }
            }
        }

        // The title slides down from -50 and overshoots to 35 before settling at 33. Counters 30
        // to 41 play this in reverse.
        if (counter < 10) {
            g.drawImage(img_face[10], SCREEN_W / 2, -50, Graphics.TOP | Graphics.HCENTER);
        } else if (counter < 12) {
            g.drawImage(img_face[10], SCREEN_W / 2, -26, Graphics.TOP | Graphics.HCENTER);
        } else if (counter < 14) {
            g.drawImage(img_face[10], SCREEN_W / 2, 0, Graphics.TOP | Graphics.HCENTER);
        } else if (counter < 16) {
            g.drawImage(img_face[10], SCREEN_W / 2, 35, Graphics.TOP | Graphics.HCENTER);
        } else if (counter < 32) {
            g.drawImage(img_face[10], SCREEN_W / 2, 33, Graphics.TOP | Graphics.HCENTER);
        }

        if (counter < 12) {
            t_drawMenuChuanshuo(g, -40);
        } else if (counter < 14) {
            t_drawMenuChuanshuo(g, 3);
        } else if (counter < 16) {
            t_drawMenuChuanshuo(g, 50);
        } else if (counter < 36) {
            t_drawMenuChuanshuo(g, 48);
        }
        // Counters 17 to 28 loop so the start prompt keeps blinking until a key is pressed.
        if (counter >= 29 && counter < 30) {
            counter = 17;
        }

        if (counter >= 17 && counter <= 27) {
            if (counter % 4 <= 1) {
                g.setColor(220, 170, 70);
                // The four 1-pixel-offset copies in the outline colour, then the white copy on
                // top, give the text a 1-pixel border.
                g.drawString("需要2元开始新游戏", SCREEN_W / 2 - 1, SCREEN_H - 30, Graphics.TOP | Graphics.HCENTER);
                g.drawString("需要2元开始新游戏", SCREEN_W / 2 + 1, SCREEN_H - 30, Graphics.TOP | Graphics.HCENTER);
                g.drawString("需要2元开始新游戏", SCREEN_W / 2, SCREEN_H - 30 - 1, Graphics.TOP | Graphics.HCENTER);
                g.drawString("需要2元开始新游戏", SCREEN_W / 2, SCREEN_H - 30 + 1, Graphics.TOP | Graphics.HCENTER);

                g.setColor(0xffffff);
                g.drawString("需要2元开始新游戏", SCREEN_W / 2, SCREEN_H - 30, Graphics.TOP | Graphics.HCENTER);
            }
            // FlgAnyKey is only consumed inside this window. Jumping to 30 starts the exit
            // animation.
            if (FlgAnyKey) {
                FlgAnyKey = false;
                counter = 30;
            }
        }
        if (counter >= 30 && counter <= 41) {
            if (counter < 32) {
                g.drawImage(img_face[10], SCREEN_W / 2, 33, Graphics.TOP | Graphics.HCENTER);
            } else if (counter < 34) {
                g.drawImage(img_face[10], SCREEN_W / 2, 35, Graphics.TOP | Graphics.HCENTER);
            } else if (counter < 36) {
                g.drawImage(img_face[10], SCREEN_W / 2, 0, Graphics.TOP | Graphics.HCENTER);
            } else if (counter < 38) {
                g.drawImage(img_face[10], SCREEN_W / 2, -26, Graphics.TOP | Graphics.HCENTER);
            } else {
                g.drawImage(img_face[10], SCREEN_W / 2, -50, Graphics.TOP | Graphics.HCENTER);
            }
            if (counter < 36) {
                t_drawMenuChuanshuo(g, 48);
            } else if (counter < 38) {
                t_drawMenuChuanshuo(g, 50);
            } else if (counter < 40) {
                t_drawMenuChuanshuo(g, 3);
            } else {
                t_drawMenuChuanshuo(g, -40);
            }
        }
        if (counter >= 42) {
            if (counter < 44) {
                t_drawMenuNook(g, 20, tmpIndex);
            } else if (counter < 46) {
                t_drawMenuNook(g, 10, tmpIndex);
            } else if (counter < 48) {
                t_drawMenuNook(g, 0, tmpIndex);
            } else {
                t_drawMenuNook(g, 2, tmpIndex);
            }
        }
        // Counters 50 to 61 loop while waiting for the music answer. Either soft key jumps to 64
        // and ends the loop.
        if (counter >= 62 && counter <= 63) {
            counter = 50;
        }
        if (counter >= 50 && counter <= 63) {
            drawMenuPanl(g, 5, 10, (byte) 3);
            g.setColor(255, 255, 0);
            g.drawString("是否开启音乐?", SCREEN_W / 2, SCREEN_H / 2 - 10, Graphics.TOP | Graphics.HCENTER);
            if (FlgSoftKey1) {
                FlgSoftKey1 = false;
                hasSound = true;
                counter = 64;
            } else if (FlgSoftKey2) {
                FlgSoftKey2 = false;
                hasSound = false;
                counter = 64;
            }
            // This runs every frame while the prompt is shown, not just once when a key is
            // pressed.
            if (!hasSound) {
                stopMusic();
            } else {
                playMusic();
            }
        }
        if (counter >= 66) {
            firstGotoMenu = false;
            int t = SCREEN_H / 2 - 78;
            if (counter < 65) {
                t_drawMenuButton(g, -2);
            } else if (counter <= 66) {
                t_drawMenuButton(g, -1);
            } else if (counter <= 67) {
                t_drawMenuButton(g, 1);
            } else if (counter <= 68) {
                t_drawMenuButton(g, 2);
            } else if (counter <= 69) {
                t_drawMenuButton(g, 4);
            } else if (counter >= 70) {
                t_drawMenuButton(g, 6);

                // Labels sit 26 pixels apart starting at t. The arrows move between 48 and 50
                // pixels from centre every two ticks.
                for (int i = 0; i < 6; i++) {
                    if (menu_Cursor == i) {
                        if (counter % 4 <= 1) {
                            drawMirrorImage_H(g, img_jt, SCREEN_W / 2 - 48, t + i * 26 + 9, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(img_jt, SCREEN_W / 2 + 48 - 8, t + i * 26 + 9, Graphics.TOP | Graphics.LEFT);
                        } else {
                            drawMirrorImage_H(g, img_jt, SCREEN_W / 2 - 50, t + i * 26 + 9, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(img_jt, SCREEN_W / 2 + 50 - 8, t + i * 26 + 9, Graphics.TOP | Graphics.LEFT);
                        }
                    }
                }
                // img_font is a strip of 13-pixel rows. Each label clips to one row and shifts the
                // image up by row*13. For example, the second label clips at t+33 and draws at
                // t+33-91, so row 7 shows. The clip is reset after each label so later drawing is
                // not cut off.
                g.setClip((SCREEN_W - fontW) / 2, t + 7, fontW, 13);
                DG.drawImage(img_font, (SCREEN_W - fontW) / 2, t + 7, Graphics.TOP | Graphics.LEFT, 0);
                g.setClip(0, 0, SCREEN_W, SCREEN_H);

                g.setClip((SCREEN_W - fontW) / 2, t + 26 + 7, fontW, 13);
                DG.drawImage(img_font, (SCREEN_W - fontW) / 2, t + 26 + 7 - 91, Graphics.TOP | Graphics.LEFT, 0);
                g.setClip(0, 0, SCREEN_W, SCREEN_H);

                g.setClip((SCREEN_W - fontW) / 2, t + 52 + 7, fontW, 13);
                DG.drawImage(img_font, (SCREEN_W - fontW) / 2, t + 52 + 7 - 13, Graphics.TOP | Graphics.LEFT, 0);
                g.setClip(0, 0, SCREEN_W, SCREEN_H);

                g.setClip((SCREEN_W - fontW) / 2, t + 78 + 7, fontW, 13);
                DG.drawImage(img_font, (SCREEN_W - fontW) / 2, t + 78 + 7 - 26, Graphics.TOP | Graphics.LEFT, 0);
                g.setClip(0, 0, SCREEN_W, SCREEN_H);

                // The sound entry picks row 4 or row 3 depending on hasSound.
                if (hasSound) {
                    g.setClip((SCREEN_W - fontW) / 2, t + 104 + 7, fontW, 13);
                    DG.drawImage(img_font, (SCREEN_W - fontW) / 2, t + 104 + 7 - 52, Graphics.TOP | Graphics.LEFT, 0);
                    g.setClip(0, 0, SCREEN_W, SCREEN_H);
                } else {
                    g.setClip((SCREEN_W - fontW) / 2, t + 104 + 7, fontW, 13);
                    DG.drawImage(img_font, (SCREEN_W - fontW) / 2, t + 104 + 7 - 39, Graphics.TOP | Graphics.LEFT, 0);
                    g.setClip(0, 0, SCREEN_W, SCREEN_H);
                }
                g.setClip((SCREEN_W - fontW) / 2, t + 130 + 7, fontW, 13);
                DG.drawImage(img_font, (SCREEN_W - fontW) / 2, t + 130 + 7 - 65, Graphics.TOP | Graphics.LEFT, 0);
                g.setClip(0, 0, SCREEN_W, SCREEN_H);
            }
        }

        // This keeps counter bounded while staying at or above 70, so the full menu keeps being
        // drawn.
        if (counter > 150) {
            counter = 100;
        }
    }

    private void AutoEvent() {
        SetSoftKey();
        // Modes 6, 12 and 13 fall to the default branch and do nothing.
        switch (MainFlag) {
            case 0:
                updateLOGO();
                break;
            case 1:
                updateMENULOAD();
                break;
            case 2:
                updateMAINMENU();
                break;
            case 3:
                updateHELP();
                break;
            case 4:
                updateABOUT();
                break;
            case 5:
                updateGameLoad(false);
                break;
            case 7:
                updateGameGoon();
                break;
            case 8:
                updateGamePlay();
                break;
            case 9:
                updateGameSave();
                break;
            case 10:
                updateWillResave();
                break;
            case 11:
                updateSaveOk();
                break;
            case 14:
                updateGameLoad(true);
                break;
            default:
                break;
        }
        if (isExitApp) {
            deallocate();
            // Exceptions from destroyApp are ignored so key_Running is still cleared.
            try {
                app.destroyApp(true);
            } catch (Exception e) {
            }
            key_Running = false;
        }
    }

    protected void updateSaveOk() {
        // Either soft key dismisses the message. Leaving the game goes to mode 1, otherwise play
        // resumes with GameFlag reset.
        if (FlgSoftKey1 || FlgSoftKey2) {
            FlgSoftKey1 = false;
            FlgSoftKey2 = false;
            subMenuCursor = 0;
            if (iWantExitGame) {
                ChangeMain((byte) 1);
            } else {
                GameFlag = 0;
                MainFlag = 8;
            }
        }
    }

    protected void updateWillResave() {
        if (FlgSoftKey2) {
            FlgSoftKey2 = false;
            counter = 0;
            ChangeMain((byte) 9);
        } else if (FlgSoftKey1) {
            FlgSoftKey1 = false;
            // Soft key 1 saves only if the chosen slot is still occupied. Soft key 2 returns to
            // the slot list.
            if (GameSave[subMenuCursor][0] != 0) {
                counter = 0;
                saveGame(subMenuCursor);
                ChangeMain((byte) 11);
            }
        }
    }

    protected void updateGameSave() {
        // The cursor wraps over the five rows of GameSave. Only one key is handled per tick.
        if (FlgPushUp) {
            FlgPushUp = false;
            subMenuCursor--;
            if (subMenuCursor < 0) {
                subMenuCursor = 4;
            }
        } else if (FlgPushDown) {
            FlgPushDown = false;
            subMenuCursor++;
            if (subMenuCursor > 4) {
                subMenuCursor = 0;
            }
        } else if (FlgSoftKey2) {
            FlgSoftKey2 = false;
            counter = 0;
            if (iWantExitGame) {
                ChangeMain((byte) 1);
            } else {
                MainFlag = 8;
                GameFlag = 0;
            }
        } else if (FlgSoftKey1) {
            FlgSoftKey1 = false;
            counter = 0;
            // an occupied slot asks before overwriting
            if (GameSave[subMenuCursor][0] != 0) {
                ChangeMain((byte) 10);
            } else {
                saveGame(subMenuCursor);
                ChangeMain((byte) 11);
            }
        }
        // counter is held within 5..10 while this screen stays open.
        if (counter > 10) {
            counter = 5;
        }
    }

    protected void updateGameGoon() {
        // All five slots are read once, on the first tick after counter is reset.
        if (counter == 1) {
            for (int i = 0; i < 5; i++) {
                readData(i);
                System.out.print('\n');
            }
        }
        if (FlgPushUp) {
            FlgPushUp = false;
            subMenuCursor--;
            if (subMenuCursor < 0) {
                subMenuCursor = 4;
            }
        } else if (FlgPushDown) {
            FlgPushDown = false;
            subMenuCursor++;
            if (subMenuCursor > 4) {
                subMenuCursor = 0;
            }
        } else if (FlgSoftKey2) {
            FlgSoftKey2 = false;
            counter = 0;
            if (iWantExitGame) {
                ChangeMain((byte) 1);
            } else {
                MainFlag = 8;
                GameFlag = 0;
            }
        } else if (FlgSoftKey1) {
            FlgSoftKey1 = false;
            // Only an occupied slot can be loaded. The flags mark a load rather than a new game
            // before the mode change.
            if (GameSave[subMenuCursor][0] != 0) {
                counter = 0;
                isNewGame = false;
                isLoadGame = true;
                level = 0;
                ChangeMain((byte) 5);
            }
        }
        if (counter > 10) {
            counter = 5;
        }
    }

    protected void setItemDropCoorX(int proindex, int itemIndex) {
        final int proIndex = proindex;
        final int index = itemIndex;
        int mx = map.getX();
        int my = map.getY();
        // The sprite's hitbox centre is snapped to the 16-pixel grid and kept relative to the
        // sprite's x. For example, with x=37, offx=2 and width=12 the centre is 45, which snaps to
        // 32, so initX=-5. Java division truncates toward zero, so negative centres snap toward
        // zero, not down.
        int initX = ((Sprites[proIndex].x + Sprites[proIndex].hit_move_offx + Sprites[proIndex].hit_move_width / 2) / 16 * 16) - Sprites[proIndex].x;
        int initY = ((Sprites[proIndex].y + Sprites[proIndex].hit_move_offy + Sprites[proIndex].hit_move_height / 2) / 16 * 16) - Sprites[proIndex].y;
        // Offsets are tried in table order and the first usable one wins. If none fits, the item
        // keeps whatever x and y it already had.
        for (int i = 0; i < itemDropCoor.length; i++) {
            // The cell test uses a 10x10 box inset 2 pixels into the 16-pixel cell, so touching a
            // wall at the cell edge does not reject a spot.
            if (map.cellCollides(Sprites[proIndex], 1, mx + initX + itemDropCoor[i][0] + 2, my + initY + itemDropCoor[i][1] + 2, 10, 10) == false) {

                if (mx + initX + itemDropCoor[i][0] + Sprites[proIndex].x >= 0 && mx + initX + itemDropCoor[i][0] + Sprites[proIndex].x < SCREEN_W
                        && my + initY + itemDropCoor[i][1] + Sprites[proIndex].y < SCREEN_H && my + initY + itemDropCoor[i][1] + Sprites[proIndex].y >= 0) {
                    boolean anItemAtHere = false;
                    // A spot is refused if a floor item still in play (whereIn != -1) sits at
                    // exactly the same coordinates.
                    for (int j = itemFloorIndex; j < itemFloorIndex + itemFloorFullCount; j++) {
                        if (items[j].whereIn != -1 && items[j].x == initX + itemDropCoor[i][0] + Sprites[proIndex].x
                                && items[j].y == initY + itemDropCoor[i][1] + Sprites[proIndex].y) {
                            anItemAtHere = true;
                            break;
                        }
                    }
                    if (anItemAtHere == false) {
                        items[index].x = initX + itemDropCoor[i][0] + Sprites[proIndex].x;
                        items[index].y = initY + itemDropCoor[i][1] + Sprites[proIndex].y;
                        return;
                    }
                }
            }
        }
    }

    protected void setItemAttribute() {
        item_DP = 0;
        item_MP = 0;
        item_HP = 0;

        item_fireCount = 0;
        item_toxinCount = 0;
        item_fireHurtValue = 0;

        item_toxMaxTime = 0;
        item_baobaoMaxCount = 0;
        item_baobaoHP = 0;
        // Bonuses are rebuilt from zero on every call, so unequipping simply drops them. infItems
        // is indexed by type-1, so an equipped type must be at least 1.
        for (int i = itemBodyIndex; i < itemBodyIndex + itemBodyFullCount; i++) {
            if (items[i].whereIn != -1) {
                //0攻 1防 2HP 3Mp 4DP 5饱饱条数 6饱饱HP 7火 8烧伤 9毒 10持续毒
                item_HP += infItems[items[i].type - 1][2];
                item_MP += infItems[items[i].type - 1][3];
                item_DP += infItems[items[i].type - 1][4];

                item_fireCount += infItems[items[i].type - 1][7];
                item_toxinCount += infItems[items[i].type - 1][9];
                item_fireHurtValue += infItems[items[i].type - 1][8];

                item_toxMaxTime += infItems[items[i].type - 1][10];
                item_baobaoMaxCount += infItems[items[i].type - 1][5];
                item_baobaoHP += infItems[items[i].type - 1][6];
            }
        }
        {
            // Up to level 100, max = 20 + level*5 + bonus. For example, level 10 with item_HP 15
            // gives 85.
            int sl = Sprites[proIndex].obj_level;
            if (Sprites[proIndex].obj_level <= 100) {
                Sprites[proIndex].obj_maxLife = 20 + sl * 5 + item_HP;
                Sprites[proIndex].obj_maxBlue = 20 + sl * 5 + item_MP;
            } else {
                Sprites[proIndex].obj_maxLife = Sprites[proIndex].obj_maxLife + item_HP;
                Sprites[proIndex].obj_maxBlue = Sprites[proIndex].obj_maxBlue + item_MP;
            }
            // Current life and blue are pulled down when the new maximum falls below them.
            if (Sprites[proIndex].obj_maxBlue < Sprites[proIndex].obj_blue) {
                Sprites[proIndex].obj_blue = Sprites[proIndex].obj_maxBlue;
            }
            if (Sprites[proIndex].obj_maxLife < Sprites[proIndex].obj_life) {
                Sprites[proIndex].obj_life = Sprites[proIndex].obj_maxLife;
            }
        }
        // Surplus pets are sent to action 3, earliest living slot first. An obj_action of -1 marks
        // a slot with no living pet.
        if (zoeticBaobaoCount > pro_baobaoMaxCount + item_baobaoMaxCount) {
            int willKillBaobaoCount = zoeticBaobaoCount - (pro_baobaoMaxCount + item_baobaoMaxCount);
            System.out.println("willKillBaobaoCount=" + willKillBaobaoCount);
            int i = 0;
            for (int j = baobaoIndex; j < baobaoIndex + baobaoFullCount; j++) {
                if (Sprites[j].obj_action != -1) {
                    Sprites[j].obj_counter = 0;
                    Sprites[j].obj_action = 3;
                    i++;
                    if (i == willKillBaobaoCount)
                        break;
                }
            }
        }

        System.out.println("after proAttributeSet zoeticBaobaoCount=" + zoeticBaobaoCount);
    }

    protected void GOTOMAP(int mapIndex, int proX, int proY, boolean proDir) {
        // counter and level are set before the mode change, and the hero's position, action and
        // facing are set after it.
        counter = 0;
        level = mapIndex;
        ChangeMain((byte) 5);
        Sprites[proIndex].setPosition(proX, proY);
        Sprites[proIndex].obj_action = 1;
        Sprites[proIndex].obj_direction = proDir;
    }

}
