import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends FullCanvas implements Runnable, CommandListener {
    // define datas
    // dialoge
    private String[] TXT_ROLENAME = {
            "巴尼尔",
            "弥勒",
            "萨特",
            "莎亚",
            "昆格",
            "卡萨",
            "商人",
            "神秘猎人" };

    /**
     * Zero until set. drawRain divides by SCREEN_W, so it must be set before any rain level is
     * drawn.
     */
    public static int SCREEN_W = 0;
    public static int SCREEN_H = 0;
    /**
     * The scenes clear these flags when they act on a press, so one press advances only one step.
     */
    private static boolean FlgSoftKey2 = false;
    private static boolean FlgAnyKey = false;//是否按下任意键

    //雨点的坐标
    public int[][] rainCoor = {{0, 0}, {0, 0}};
    //记录线索出现的关卡
    public byte clueOnFlag = 1;
    //各关卡补给点信息
    public int[][] infCarryPoints;
    private int GameFlag;

    //精灵数组
    public SP[] Sprites = new SP[28];

    //第一个玩家索引
    private int proIndex = 0;
    //打击效果起始位置
    private int fireIndex = 0, fireFullCount = 0;
    //第一个敌人索引
    private int enemyIndex = 0, enemyFullCount = 0;
    //地图
    private Map map = new Map();
    //子菜单光标
    private int subMenuCursor;

    /**
     * Shared tick. Scenes rewrite it to hold or skip phases and reset it to 0 whenever GameFlag
     * changes.
     */
    public static int counter = 0;

    private int level = 0;
    private Random rd;

    private Image img_shop;
    private Image[] img_carryPoint = new Image[2];

    //胜利动画
    private void updateVictory() {
        // Both victory methods force clueOnFlag to 8.
        clueOnFlag = 8;
        //镜头移向敌人
        for (int i = enemyIndex; i < enemyIndex + enemyFullCount; i++) {
            // Only live enemies of type 5 are followed. During 11-19 the camera pans toward them,
            // and after 20 updateEnemy0 keeps running for them.
            if ((Sprites[i].obj_type == 5) && (Sprites[i].obj_action != -1)) {
                if (counter > 20) {
                    updateEnemy0(i);
                }
                if ((counter > 10) && (counter < 20)) {
                    // No move within 10 px of the centre, so the 10 px step cannot swing back and
                    // forth.
                    if (Sprites[i].x + map.getX() - 10 > SCREEN_W / 2) {
                        map.move(-10, 0);
                    } else if (Sprites[i].x + map.getX() + 10 < SCREEN_W / 2) {
                        map.move(10, 0);
                    }
                }
            }
        }
        // A key press during 60-69 skips the wait and starts the pan back at 70. The flag is
        // cleared so one press is used once.
        if ((counter >= 60) && (counter < 70) && (FlgAnyKey)) {
            FlgAnyKey = false;
            counter = 70;
        }
        // Without a key, 62-69 fall back to 60, keeping counter at 60 or 61. drawVictory shows the
        // prompt only on odd values, so it blinks.
        if ((counter > 61) && (counter < 70)) {
            counter = 60;
        }
        if ((counter >= 70) && (counter < 80)) {
            if (Sprites[proIndex].x + map.getX() + 10 - 10 > SCREEN_W / 2) {
                map.move(-10, 0);
            } else if (Sprites[proIndex].x + map.getX() + 10 + 10 < SCREEN_W / 2) {
                map.move(10, 0);
            }
        } else if (counter == 100) {
            counter = 0;
            subMenuCursor = 0;
            GameFlag = 17;
        }
    }

    //win
    private void drawVictory(Graphics g) {
        clueOnFlag = 8;
        //开始闪屏
        if (counter < 2) {
            // Counter 0-4 flashes white, black, white, black. 5-59 set no colour, so the fill
            // keeps whatever colour g already holds. From 60 the background is black.
            g.setColor(255, 255, 255);
        } else if (counter < 3) {
            g.setColor(0, 0, 0);
        } else if (counter < 4) {
            g.setColor(255, 255, 255);
        } else if (counter < 5) {
            g.setColor(0, 0, 0);
        } else if (counter >= 60) {
            g.setColor(0, 0, 0);
        }
        g.fillRect(0, 0, SCREEN_W, SCREEN_H);
        // Hit effects are hidden every frame so none show in the victory scene.
        for (int i = fireIndex; i < fireIndex + fireFullCount; i++) {
            Sprites[i].obj_action = -1;
        }
        drawSprites(g, false);

        if ((counter >= 60) && (counter < 70)) {
            if (counter % 2 == 1) {
                g.setColor(255, 255, 255);
                // Anchor 17 is HCENTER|TOP, centring the text 60 px above the bottom edge.
                g.drawString("按任意键继续", SCREEN_W / 2, SCREEN_H - 60, 17);
            }
        }
    }

    //BOSS Action Screen
    private void drawActionScene(Graphics g) {
        g.setColor(89, 110, 106);
        g.fillRect(0, 0, SCREEN_W, SCREEN_H);
        //底板缓存
        map.paint_floorBuff();
        //刷新底板
        map.paint_floorFlushBg(g);
        drawSprites(g, false);
    }

    //游戏进行中画面
    private void drawPlaying(Graphics g) {
        // Player action 4 fills the screen white and action 9 red. In both cases, and in state 17
        // before counter 40, map and carry point are skipped, but items, rain, sprites and UI are
        // still drawn.
        if (Sprites[proIndex].obj_action == 4) {
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, SCREEN_W, SCREEN_H);
        } else if (Sprites[proIndex].obj_action == 9) {
            g.setColor(0xff, 0x00, 0x00);
            g.fillRect(0, 0, SCREEN_W, SCREEN_H);
        } else if ((GameFlag == 17)
                && (counter < 40)) {
            g.setColor(0);
            g.fillRect(0, 0, SCREEN_W, SCREEN_H);
        } else {
            // Only level 0 differs, adding the shop at map offset (272, 5). Anchor 0x14 is
            // TOP|LEFT. A level outside 0-9 paints no floor but still reaches drawCarryPoint.
            if (level == 0) {
                //底板缓存
                map.paint_floorBuff();
                //刷新底板
                map.paint_floorFlushBg(g);
                g.drawImage(img_shop, map.getX() + 272, map.getY() + 5, 0x14);
            } else if (level == 4 || level == 5) {
                //底板缓存
                map.paint_floorBuff();
                //刷新底板
                map.paint_floorFlushBg(g);
            } else if (level == 2 || level == 6 || level == 7 || level == 8 || level == 9) {
                //底板缓存
                map.paint_floorBuff();
                //刷新底板
                map.paint_floorFlushBg(g);
            } else if (level == 3 || level == 1) {
                //底板缓存
                map.paint_floorBuff();
                //刷新底板
                map.paint_floorFlushBg(g);
            }
            // infCarryPoints is indexed by level, so it needs a row for every level drawn here.
            drawCarryPoint(g, level);
        }
        //画道具等
        drawFloorItem(g);
        drawRain(g);
        //画精灵
        drawSprites(g, false);
        //画界面
        drawUI(g);
    }

    //画雨
    public void drawRain(Graphics g) {
        //绘制下雨效果
        if (level == 2 || level == 6 || level == 7 || level == 8 || level == 9) {
            int mx = map.getX();
            int my = map.getY();
            g.setColor(255, 255, 255);
            // One drop takes six ticks of counter % 6. Values 0-3 draw a 5 px streak at 0, 40, 80
            // and 120 px below its start, 4 the splash at 160 px, and 5 the ripple.
            int i = counter % 6;
            //雨点落地
            if (i == 4) {
                g.setColor(255, 255, 255);
                g.drawArc(mx + rainCoor[1][0], my + rainCoor[1][1] + 160, 8, 6, 0, 360);
            }
            //水纹
            else if (i == 5) {
                g.setColor(128, 128, 128);
                // The 16x12 ripple offset by (-4, -3) shares its centre with the 8x6 splash, (+4,
                // +3) from the drop point.
                g.drawArc(mx + rainCoor[1][0] - 4, my + rainCoor[1][1] + 160 - 3, 16, 12, 0, 360);
                //重新设定坐标
                rainCoor[1][0] = Sprites[proIndex].x / SCREEN_W * SCREEN_W
                        + Math.abs(rd.nextInt()) % SCREEN_W;
                // Start height is 0 to 49 px above the origin, so drops do not all begin at one
                // line.
                rainCoor[1][1] = -Math.abs(rd.nextInt()) % 50;
            }
            //雨点
            else {
                g.drawLine(mx + rainCoor[1][0],
                        my + rainCoor[1][1] + i * 40,
                        mx + rainCoor[1][0],
                        my + rainCoor[1][1] + i * 40 + 5);
            }
        }
    }

    //补给点和回血点
    private void drawCarryPoint(Graphics g, int Level) {
        // The argument shadows the field level, and every lookup below uses it.
        int level = Level;
        // An x of 0 marks a level without a carry point. Field 2 equal to 1 selects the second
        // image.
        if (infCarryPoints[level][0] != 0) {
            if (infCarryPoints[level][2] == 1) {
                // One quarter is drawn four times: plain, mirrored horizontally at +17, vertically
                // at +11, and rotated at (+17, +11). The offsets assume a 17x11 quarter. Anchor 20
                // is TOP|LEFT.
                g.drawImage(img_carryPoint[1],
                        map.getX() + infCarryPoints[level][0],
                        map.getY() + infCarryPoints[level][1], 20);
                drawMirrorImage_H(g, img_carryPoint[1],
                        map.getX() + infCarryPoints[level][0] + 17,
                        map.getY() + infCarryPoints[level][1], 20);
                drawMirrorImage_V(g, img_carryPoint[1],
                        map.getX() + infCarryPoints[level][0],
                        map.getY() + infCarryPoints[level][1] + 11, 20);
                drawRot180Image(g, img_carryPoint[1],
                        map.getX() + infCarryPoints[level][0] + 17,
                        map.getY() + infCarryPoints[level][1] + 11, 20);
            } else {
                g.drawImage(img_carryPoint[0],
                        map.getX() + infCarryPoints[level][0],
                        map.getY() + infCarryPoints[level][1], 20);
                drawMirrorImage_H(g, img_carryPoint[0],
                        map.getX() + infCarryPoints[level][0] + 17,
                        map.getY() + infCarryPoints[level][1], 20);
                drawMirrorImage_V(g, img_carryPoint[0],
                        map.getX() + infCarryPoints[level][0],
                        map.getY() + infCarryPoints[level][1] + 11, 20);
                drawRot180Image(g, img_carryPoint[0],
                        map.getX() + infCarryPoints[level][0] + 17,
                        map.getY() + infCarryPoints[level][1] + 11, 20);
            }
        }
    }

    //开始或结束特殊效果
    private void drawReadyAction(Graphics g) {
        // The scene is drawn first so the black bars cover it.
        drawPlaying(g);
        g.setColor(0, 0, 0);

        // Bars close in over three ticks, full black, then 100 px, then 70 px. At counter 3 the
        // state returns to 0 with counter reset.
        if (counter < 1) {
            g.fillRect(0, 0, SCREEN_W, SCREEN_H);
        } else if (counter < 2) {
            g.fillRect(0, 0, SCREEN_W, 100);
            g.fillRect(0, SCREEN_H - 100, SCREEN_W, 100);
        } else if (counter < 3) {
            g.fillRect(0, 0, SCREEN_W, 70);
            g.fillRect(0, SCREEN_H - 70, SCREEN_W, 70);
        } else if (counter >= 3) {
            counter = 0;
            GameFlag = 0;
        }
    }

    //    普通-注视BOSS
    private void updateFindBoss() {
    }

    //    普通-注视右边Boss函数
    private void drawFindRightBoss(Graphics g) {
        //辅助变量
        int indexBoss = 0;
        //计时器各小阶段
        int f_begin = 1;
        int f_m1 = f_begin + 1;
        int f_m2 = f_m1 + 1;
        int f_m3 = f_m2 + 1;
        int f_k1 = f_m3 + 5;
        int f_k2 = f_k1 + 20;
        int f_proSay1 = f_k2 + 2;
        int f_proSay2 = f_proSay1 + 20;
        int f_mapMove1 = f_proSay2 + 5;
        int f_mapMove2 = f_mapMove1 + 30;
        int f_bossSay1 = f_mapMove2 + 1;
        int f_bossSay2 = f_bossSay1 + 10;
        int f_bossSig1 = f_bossSay2 + 5;
        int f_bossSig2 = f_bossSig1 + 10;
        int f_mapMove3 = f_bossSig2 + 15;
        int f_mapMove4 = f_mapMove3 + 30;
        int f_proSay3 = f_mapMove4 + 2;
        int f_proSay4 = f_proSay3 + 12;
        int f_proAttact1 = f_proSay4 + 5;
        int f_proAttact2 = f_proAttact1 + 10;
        int f_end = 199;

        //获取右边boss索引
        for (int i = enemyIndex; i < enemyIndex + enemyFullCount; i++) {
            // The first live enemy of type 11 is taken. If none exists, indexBoss stays 0 and the
            // scene drives Sprites[0].
            if ((Sprites[i].obj_action != -1)
                    && (Sprites[i].obj_type == 11)) {
                indexBoss = i;
                break;
            }
        }

        //开始上下黑边
        g.setColor(0);
        // Ticks 0-1 clear all hit effects before the bars appear.
        if (counter < f_m1) {
            for (int i = fireIndex; i < fireIndex + fireFullCount; i++) {
                if (Sprites[i].obj_action != -1) {
                    Sprites[i].obj_action = -1;
                }
            }
        } else if (counter < f_m2) {
            g.fillRect(0, 0, SCREEN_W, 40);
            g.fillRect(0, SCREEN_H - 40, SCREEN_W, 40);
        } else if (counter < f_m3) {
            g.fillRect(0, 0, SCREEN_W, 60);
            g.fillRect(0, SCREEN_H - 60, SCREEN_W, 60);
        }
        //结束上下黑边
        else if ((counter >= f_m3) && (f_m3 < f_end - 2)) {
            g.fillRect(0, 0, SCREEN_W, 70);
            g.fillRect(0, SCREEN_H - 70, SCREEN_W, 70);
        } else if (counter == f_end - 2) {
            g.fillRect(0, 0, SCREEN_W, 60);
            g.fillRect(0, SCREEN_H - 60, SCREEN_W, 60);
        } else if (counter == f_end - 1) {
            g.fillRect(0, 0, SCREEN_W, 40);
            g.fillRect(0, SCREEN_H - 40, SCREEN_W, 40);
        } else if (counter == f_end) {
        }


        //角色开始走动
        if ((counter >= f_k1) && (counter < f_k2)) {
            Sprites[proIndex].obj_action = 0;
            Sprites[proIndex].obj_counter++;
        } else if (counter >= f_k2) {
            Sprites[proIndex].obj_action = 1;
            Sprites[proIndex].obj_counter++;
        }
        if ((counter >= f_k1) && (counter < f_k2)) {
            // Moves the player by twice obj_speed_y toward mid-height only when the step does not
            // pass it. On x, the player moves right until x+10 reaches the centre.
            if (Sprites[proIndex].y - Sprites[proIndex].obj_speed_y * 2 + map.getY() + 20
                    > SCREEN_H / 2) {
                Sprites[proIndex].move(0, -Sprites[proIndex].obj_speed_y * 2);
            } else if (Sprites[proIndex].y + Sprites[proIndex].obj_speed_y * 2 + map.getY() + 20
                    < SCREEN_H / 2) {
                Sprites[proIndex].move(0, Sprites[proIndex].obj_speed_y * 2);
            }
            // x轴
            if (Sprites[proIndex].x + map.getX() + 10 < SCREEN_W / 2) {
                Sprites[proIndex].move(Sprites[proIndex].obj_speed_x, 0);
            }
        }

        //玩家第一次发声
        if ((counter > f_proSay2 - 5) && (counter <= f_proSay2 - 1)) {
            // Counter values 47 to 50 are set back to 47, so the first player line stays on screen
            // until the right soft key jumps counter to 56, where the pan to the boss begins.
            counter = f_proSay2 - 4;
        }
        if ((counter >= f_proSay1) && (counter < f_proSay2)) {
            drawScold(g, TXT_ROLENAME[0], TXT_SCOLD[6], false, f_proSay1);
            if (FlgSoftKey2) {
                FlgSoftKey2 = false;
                counter = f_mapMove1;
                System.out.println("pressed SoftKeyRight");
            }
        }

        //Map移向BOSS
        if ((counter >= f_mapMove1 + 5) && (counter < f_mapMove2)) {
            // Pans 10 px per tick during 61-85 and stops within 10 px of the boss.
            if (Sprites[indexBoss].x + map.getX() - 10 > SCREEN_W / 2) {
                map.move(-10, 0);
            } else if (Sprites[indexBoss].x + map.getX() + 10 < SCREEN_W / 2) {
                map.move(10, 0);
            }
        }
        //BOSS第一次说话
        if ((counter > f_bossSay2 - 5) && (counter <= f_bossSay2 - 1)) {
            // Same hold for the boss line: 93 to 96 fall back to 92. The soft key jumps to 98,
            // four ticks before the boss pose phase at 102.
            counter = f_bossSay2 - 5;
        }
        if ((counter >= f_bossSay1) && (counter < f_bossSay2)) {
            drawScold(g, TXT_ROLENAME[4], TXT_SCOLD[7], true, f_bossSay1);
            if (FlgSoftKey2) {
                FlgSoftKey2 = false;
                counter = f_bossSig1 - 4;
                Sprites[indexBoss].obj_counter = 0;
                System.out.println("pressed SoftKeyRight");
            }
        }
        //BOSS的动作
        if (counter < f_proSay1) {
            //BOSS
            Sprites[indexBoss].obj_action = 1;
            Sprites[indexBoss].obj_counter++;
        } else if ((counter >= f_bossSay1) && (counter < f_bossSay2)) {
            Sprites[indexBoss].obj_action = 1;
            Sprites[indexBoss].obj_counter++;
        } else if ((counter >= f_bossSig1) && (counter < f_proSay3)) {
            // From 102 to 158 the boss holds action 4. Between phases its action is left
            // unchanged.
            Sprites[indexBoss].obj_action = 4;
            Sprites[indexBoss].obj_counter++;
        }

        //Map移回玩家
        if ((counter >= f_mapMove3) && (counter < f_mapMove4)) {
            if (Sprites[proIndex].x + map.getX() + 10 - 10 > SCREEN_W / 2) {
                map.move(-10, 0);
            } else if (Sprites[proIndex].x + map.getX() + 10 + 10 < SCREEN_W / 2) {
                map.move(10, 0);
            }
        }

        //玩家第二次发声
        if ((counter > f_proSay4 - 3) && (counter <= f_proSay4 - 1)) {
            // Holds the second player line by folding 169 and 170 back to 163. The soft key jumps
            // to 172, four ticks before the attack at 176.
            counter = f_proSay4 - 8;
        }
        if ((counter >= f_proSay3) && (counter < f_proSay4)) {
            drawScold(g, TXT_ROLENAME[0], TXT_SCOLD[8], false, f_proSay3);
            if (FlgSoftKey2) {
                FlgSoftKey2 = false;
                counter = f_proAttact1 - 4;
                Sprites[proIndex].obj_counter = 0;
            }
        }
        //玩家出击动画
        if ((counter >= f_proAttact1) && (counter < f_proAttact2)) {
            // The first tick sets action 4. Once actonOver reports the move finished, the player
            // returns to action 1 with its animation counter at 0.
            if ((Sprites[proIndex].obj_action) != 4) {
                Sprites[proIndex].obj_action = 4;
            } else if (Sprites[proIndex].actonOver) {
                Sprites[proIndex].obj_counter = 0;
                Sprites[proIndex].obj_action = 1;
            }
        }
        //进入下一个状态
        if (counter >= f_end) {
            // Scrolls so player x+10 sits at the screen centre, clamped to the map edges. With
            // SCREEN_W 176 and map width 800, x 300 gives -222, and x from 702 gives -624.
            int tempX = 0;
            if (Sprites[proIndex].x <= SCREEN_W / 2) {
                tempX = 0;
            } else if (Sprites[proIndex].x >= map.getW() - (SCREEN_W / 2 + 10)) {
                tempX = -map.getW() + SCREEN_W;
            } else {
                tempX = -Sprites[proIndex].x + (SCREEN_W / 2 - 10);
            }
            map.setPosition_X(tempX, false);
            // Lines up the bottom of the getRow()*16 px map with the screen bottom.
            map.setPosition_Y(SCREEN_H - map.getRow() * 16);

            // The boss resumes action 1, and GameFlag 0 hands control back.
            Sprites[indexBoss].obj_counter = 0;
            Sprites[indexBoss].obj_action = 1;
            counter = 0;
            GameFlag = 0;
        }
    }

    //    普通-注视左边Boss函数
    private void drawFindLeftBoss(Graphics g) {
        //辅助变量
        int indexBoss = 0;
        //计时器各小阶段
        int f_begin = 1;
        // Same timeline as drawFindRightBoss. Only the boss type, lines, walk direction and boss
        // actions differ.
        int f_m1 = f_begin + 1;
        int f_m2 = f_m1 + 1;
        int f_m3 = f_m2 + 1;
        int f_k1 = f_m3 + 5;
        int f_k2 = f_k1 + 20;
        int f_proSay1 = f_k2 + 2;
        int f_proSay2 = f_proSay1 + 20;
        int f_mapMove1 = f_proSay2 + 5;
        int f_mapMove2 = f_mapMove1 + 30;
        int f_bossSay1 = f_mapMove2 + 1;
        int f_bossSay2 = f_bossSay1 + 10;
        int f_bossSig1 = f_bossSay2 + 5;
        int f_bossSig2 = f_bossSig1 + 10;
        int f_mapMove3 = f_bossSig2 + 15;
        int f_mapMove4 = f_mapMove3 + 30;
        int f_proSay3 = f_mapMove4 + 2;
        int f_proSay4 = f_proSay3 + 12;
        int f_proAttact1 = f_proSay4 + 5;
        int f_proAttact2 = f_proAttact1 + 10;
        int f_end = 199;

        //获取左边boss索引
        for (int i = enemyIndex; i < enemyIndex + enemyFullCount; i++) {
            // The left boss is the first live enemy of type 10.
            if ((Sprites[i].obj_action != -1)
                    && (Sprites[i].obj_type == 10)) {
                indexBoss = i;
                break;
            }
        }

        //开始上下黑边
        g.setColor(0);
        if (counter < f_m1) {
            for (int i = fireIndex; i < fireIndex + fireFullCount; i++) {
                if (Sprites[i].obj_action != -1) {
                    Sprites[i].obj_action = -1;
                }
            }
        } else if (counter < f_m2) {
            g.fillRect(0, 0, SCREEN_W, 40);
            g.fillRect(0, SCREEN_H - 40, SCREEN_W, 40);
        } else if (counter < f_m3) {
            g.fillRect(0, 0, SCREEN_W, 60);
            g.fillRect(0, SCREEN_H - 60, SCREEN_W, 60);
        }
        //结束上下黑边
        else if ((counter >= f_m3) && (f_m3 < f_end - 2)) {
            g.fillRect(0, 0, SCREEN_W, 70);
            g.fillRect(0, SCREEN_H - 70, SCREEN_W, 70);
        } else if (counter == f_end - 2) {
            g.fillRect(0, 0, SCREEN_W, 60);
            g.fillRect(0, SCREEN_H - 60, SCREEN_W, 60);
        } else if (counter == f_end - 1) {
            g.fillRect(0, 0, SCREEN_W, 40);
            g.fillRect(0, SCREEN_H - 40, SCREEN_W, 40);
        } else if (counter == f_end) {
        }


        //角色开始走动
        if ((counter >= f_k1) && (counter < f_k2)) {
            Sprites[proIndex].obj_action = 0;
            Sprites[proIndex].obj_counter++;
        } else if (counter >= f_k2) {
            Sprites[proIndex].obj_action = 1;
            Sprites[proIndex].obj_counter++;
        }
        if ((counter >= f_k1) && (counter < f_k2)) {
            if (Sprites[proIndex].y - Sprites[proIndex].obj_speed_y * 2 + map.getY() + 20
                    > SCREEN_H / 2) {
                Sprites[proIndex].move(0, -Sprites[proIndex].obj_speed_y * 2);
            } else if (Sprites[proIndex].y + Sprites[proIndex].obj_speed_y * 2 + map.getY() + 20
                    < SCREEN_H / 2) {
                Sprites[proIndex].move(0, Sprites[proIndex].obj_speed_y * 2);
            }
            // x轴
            if (Sprites[proIndex].x + map.getX() + 10 > SCREEN_W / 2) {
                // Here the player walks left until x+10 reaches the centre.
                Sprites[proIndex].move(-Sprites[proIndex].obj_speed_x, 0);
            }
        }

        //玩家第一次发声
        if ((counter > f_proSay2 - 5) && (counter <= f_proSay2 - 1)) {
            counter = f_proSay2 - 4;
        }
        if ((counter >= f_proSay1) && (counter < f_proSay2)) {
            drawScold(g, TXT_ROLENAME[0], TXT_SCOLD[3], false, f_proSay1);
            if (FlgSoftKey2) {
                FlgSoftKey2 = false;
                counter = f_mapMove1;
                System.out.println("pressed SoftKeyRight");
            }
        }

        //Map移向BOSS
        if ((counter >= f_mapMove1 + 5) && (counter < f_mapMove2)) {
            if (Sprites[indexBoss].x + map.getX() - 10 > SCREEN_W / 2) {
                map.move(-10, 0);
            } else if (Sprites[indexBoss].x + map.getX() + 10 < SCREEN_W / 2) {
                map.move(10, 0);
            }
        }
        //BOSS第一次说话
        if ((counter > f_bossSay2 - 5) && (counter <= f_bossSay2 - 1)) {
            counter = f_bossSay2 - 5;
        }
        if ((counter >= f_bossSay1) && (counter < f_bossSay2)) {
            drawScold(g, TXT_ROLENAME[5], TXT_SCOLD[4], true, f_bossSay1);
            if (FlgSoftKey2) {
                FlgSoftKey2 = false;
                counter = f_bossSig1 - 4;
                Sprites[indexBoss].obj_counter = 0;
                System.out.println("pressed SoftKeyRight");
            }
        }
        //BOSS的动作
        if (counter < f_proSay1) {
            //BOSS
            Sprites[indexBoss].obj_action = 0;
            Sprites[indexBoss].obj_counter++;
        } else if ((counter >= f_bossSay1) && (counter < f_bossSay2)) {
            Sprites[indexBoss].obj_action = 2;
            Sprites[indexBoss].obj_counter++;
        } else if ((counter >= f_bossSig1) && (counter < f_proSay3)) {
            Sprites[indexBoss].obj_action = 6;
            Sprites[indexBoss].obj_counter++;
        }

        //Map移回玩家
        if ((counter >= f_mapMove3) && (counter < f_mapMove4)) {
            if (Sprites[proIndex].x + map.getX() + 10 - 10 > SCREEN_W / 2) {
                map.move(-10, 0);
            } else if (Sprites[proIndex].x + map.getX() + 10 + 10 < SCREEN_W / 2) {
                map.move(10, 0);
            }
        }

        //玩家第二次发声
        if ((counter > f_proSay4 - 3) && (counter <= f_proSay4 - 1)) {
            counter = f_proSay4 - 8;
        }
        if ((counter >= f_proSay3) && (counter < f_proSay4)) {
            drawScold(g, TXT_ROLENAME[0], TXT_SCOLD[5], false, f_proSay3);
            if (FlgSoftKey2) {
                FlgSoftKey2 = false;
                counter = f_proAttact1 - 4;
                Sprites[proIndex].obj_counter = 0;
            }
        }
        //玩家出击动画
        if ((counter >= f_proAttact1) && (counter < f_proAttact2)) {
            if ((Sprites[proIndex].obj_action) != 4) {
                Sprites[proIndex].obj_action = 4;
            } else if (Sprites[proIndex].actonOver) {
                Sprites[proIndex].obj_counter = 0;
                Sprites[proIndex].obj_action = 1;
            }
        }
        //进入下一个状态
        if (counter >= f_end) {
            int tempX = 0;
            if (Sprites[proIndex].x <= SCREEN_W / 2) {
                tempX = 0;
            } else if (Sprites[proIndex].x >= map.getW() - (SCREEN_W / 2 + 10)) {
                tempX = -map.getW() + SCREEN_W;
            } else {
                tempX = -Sprites[proIndex].x + (SCREEN_W / 2 - 10);
            }
            map.setPosition_X(tempX, false);
            map.setPosition_Y(SCREEN_H - map.getRow() * 16);

            Sprites[indexBoss].obj_counter = 0;
            // The left boss ends in action 6 instead of 1.
            Sprites[indexBoss].obj_action = 6;
            counter = 0;
            GameFlag = 0;
        }
    }
}
