import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Image;

/**
 * Main game screen on the Nokia full-screen canvas. It loads resources in stages, spawns enemies
 * from the map table, resolves sprite overlap, runs the tutorial steps and builds the NPC menus.
 */
public class MainCanvas extends FullCanvas implements Runnable, CommandListener {

    /**
     * Menu labels read by index 0, 1 and 2 in this class. The two arrays below copy entries from
     * it.
     */
    private String[] TXT_TeacherMenu = {"\u5bf9\u8bdd", "\u4ea4\u6613", "\u590d\u6d3b", "\u51b2\u503c"};
    /**
     * Instance field initializers run in textual order, so this line must stay below
     * TXT_TeacherMenu or it reads a null array.
     */
    private String[] TXT_TCHMENUINSTAND = {TXT_TeacherMenu[0]};
    private String[] TXT_HAIJIAMENUINSTAND = {TXT_TeacherMenu[2]};
    public static int SCREEN_W = 0;
    private static boolean FlgAnyKey = false;
    public byte taskIndex = 0;
    public byte studyIndex = 0;
    /**
     * Each slot pairs with one image field as loaded in updateGameLoad: 0 player, 1 baobao, 2
     * teacher, 3 haijia, 4 to 11 enemy1, enemy0, enemy2 to enemy7, 13 chapmen, 14 mysteryMen.
     */
    public SpriteAction[] sa = new SpriteAction[15];
    public SP Sprites[] = new SP[28];
    private int proIndex = 0;
    private int teacherIndex = 0;
    private int baobaoIndex = 0;
    private int baobaoFullCount = 0;
    private int enemyIndex = 0;
    private int enemyFullCount = 0;
    private int zoeticEnemyCount = 0;
    private int zoeticBoss = 0;
    private Map map = new Map();
    /**
     * Static, so it is shared by every instance. The loader, setEnemy and studyMode all use it as
     * a step clock and reset it to 0 on each GameFlag change made here.
     */
    public static int counter = 0;
    private int GameFlag = 0;
    private int level = 0;                                          //关卡
    /**
     * The loader hands over to ChangeMain(8) once counter passes loadTime + 40, which is 50 with
     * this value. All loading steps, up to 20, come well before that.
     */
    private int loadTime = 10;
   
    private Image img_font=null, img_jt=null;
    private Image[] img_face = new Image[13];
    private Image img_npcWantSay,
            img_proHead,
            img_shop;
    public Image img_player,
            img_baobao,
            img_teacher,
            img_chapmen,
            img_mysteryMen,
            img_haijia;
    //很多敌人的图片
    public Image img_enemy0,
            img_enemy1,
            img_enemy2,
            img_enemy3,
            img_enemy4,
            img_enemy5,
            img_enemy6,
            img_enemy7;
    private Image[] img_subMenu = new Image[16];
    private Image[] img_ui = new Image[5];
    private Image img_iconTox;
    private Image[] img_carryPoint = new Image[2];
    private Image[] img_itme = new Image[23];
    private Image img_bottomMenu,
            img_hand,
            img_shadow,
            img_worldMap,
            img_point;

    /**
     * Staged loader. Each call does only the batch for the current counter value, so the work is
     * spread over successive calls as counter rises. The null checks let images still held from an
     * earlier load be kept.
     */
    private void updateGameLoad(boolean isAction) {
        int base = 3;
            // First step frees what the next level does not keep, then asks for a collection
            // before any new image is created. Fresh img_ui and img_carryPoint arrays mean those
            // images are always reloaded. img_jt, img_shop and img_teacher are reloaded later only
            // where a step for them runs.
            if (counter == base) {
                img_ui = new Image[5];
                img_carryPoint = new Image[2];
                img_face = null;
                img_font = null;
                img_jt = null;
                img_teacher = null;
                img_shop = null;
                System.gc();
            }
            // The exit check comes before the step checks, so no loading happens on the call that
            // switches screens.
            if (counter > loadTime + 40) {
                ChangeMain((byte) 8);
                return;
            } else if (counter == base+1) {
                if (img_subMenu[0] == null) {
                    img_subMenu[0] = T_createImage("/ui/k1.png"); 
                }
                if (img_subMenu[1] == null) {
                    img_subMenu[1] = T_createImage("/ui/k2.png"); 
                }
                if (img_subMenu[2] == null) {
                    img_subMenu[2] = T_createImage("/ui/k3.png"); 
                }
                if (img_subMenu[3] == null) {
                    img_subMenu[3] = T_createImage("/ui/k4.png"); 
                }
                if (img_subMenu[4] == null) {
                    img_subMenu[4] = T_createImage("/ui/k8.png"); 
                }
            } else if (counter == base+2) {
                if (img_subMenu[5] == null) {
                    img_subMenu[5] = T_createImage("/ui/k6.png"); 
                }
                if (img_worldMap == null) {
                    img_worldMap = T_createImage("/map/woldMap.png"); 
                }
                if (img_point == null) {
                    img_point = T_createImage("/map/point.png"); 
                }
            } else if (counter == base+3) {
                if (img_subMenu[6] == null) {
                    img_subMenu[6] =T_createImage("/ui/k7.png"); 
                }
                if (img_subMenu[7] == null) {
                    img_subMenu[7] = T_createImage("/ui/k5.png"); 
                }
                if (img_subMenu[8] == null) {
                    img_subMenu[8] = T_createImage("/ui/k9.png"); 
                }
                if (img_subMenu[9] == null) {
                    img_subMenu[9] = T_createImage("/ui/k10.png"); 
                }
                if (img_subMenu[10] == null) {
                    img_subMenu[10] = T_createImage("/ui/k11.png"); 
                }
            } else if (counter == base+4) {
                // nothing is loaded at this step
            } else if (counter == base+5) {
                if (img_player == null) {
                    img_player = T_createImage("/sprites/pro.png"); 
                }
            } else if (counter == base+6) {
                if (img_baobao == null) {
                    img_baobao = T_createImage("/sprites/baobao.png"); 
                }
            } else if (counter == base+7) {
                if (img_shadow == null) {
                    img_shadow = T_createImage("/ui/shadow.png"); 
                }
            } else if (counter == base+8) {
                if (img_iconTox == null) {
                    img_iconTox = T_createImage("/item/iconToxicosis.png"); 
                }
                if (img_carryPoint[0] == null) {
                    img_carryPoint[0] = T_createImage("/item/carryPoint1.png"); 
                }
                if (img_carryPoint[1] == null) {
                    img_carryPoint[1] = T_createImage("/item/carryPoint2.png"); 
                }
            } else if (counter == base+9) {
                if (img_ui[0] == null) {
                    img_ui[0] = T_createImage("/ui/p1.png"); 
                }
                if (img_ui[1] == null) {
                    img_ui[1] = T_createImage("/ui/p2.png"); 
                }
                if (img_ui[2] == null) {
                    img_ui[2] = T_createImage("/ui/p3.png"); 
                }
                if (img_ui[3] == null) {
                    img_ui[3] = T_createImage("/ui/p4.png");  
                }
                if (img_ui[4] == null) {
                    img_ui[4] = T_createImage("/ui/p5.png"); 
                }
                if (img_itme[0] == null) {
                    img_itme[0] = T_createImage("/item/itme1.png"); 
                }
                if (img_itme[1] == null) {
                    img_itme[1] = T_createImage("/item/itme2.png"); 
                }
                if (img_itme[2] == null) {
                    img_itme[2] = T_createImage("/item/itme3.png"); 
                }
                if (img_itme[3] == null) {
                    img_itme[3] = T_createImage("/item/itme4.png"); 
                }
            } else if (counter == base+10) {
                if (img_itme[4] == null) {
                    img_itme[4] = T_createImage("/item/itme5.png"); 
                }
                if (img_itme[5] == null) {
                    img_itme[5] = T_createImage("/item/itme6.png"); 
                }
                if (img_itme[6] == null) {
                    img_itme[6] = T_createImage("/item/itme7.png"); 
                }
                if (img_itme[7] == null) {
                    img_itme[7] = T_createImage("/item/itme8.png"); 
                }
                if (img_itme[8] == null) {
                    img_itme[8] = T_createImage("/item/itme9.png"); 
                }
                if (img_itme[9] == null) {
                    img_itme[9] = T_createImage("/item/itme10.png"); 
                }
                if (img_itme[10] == null) {
                    img_itme[10] = T_createImage("/item/itme11.png"); 
                }
            } else if (counter == base+11) {
                if (img_itme[11] == null) {
                    img_itme[11] = T_createImage("/item/itme12.png"); 
                }
                if (img_itme[12] == null) {
                    img_itme[12] = T_createImage("/item/itme13.png"); 
                }
                if (img_itme[13] == null) {
                    img_itme[13] = T_createImage("/item/itme14.png"); 
                }
                if (img_itme[14] == null) {
                    img_itme[14] = T_createImage("/item/itme15.png"); 
                }
                if (img_itme[15] == null) {
                    img_itme[15] = T_createImage("/item/itme16.png"); 
                }
                if (img_itme[16] == null) {
                    img_itme[16] = T_createImage("/item/itme17.png"); 
                }
                if (img_itme[17] == null) {
                    img_itme[17] = T_createImage("/item/itme18.png"); 
                }
                if (img_itme[18] == null) {
                    img_itme[18] = T_createImage("/item/itme19.png"); 
                }
                if (img_itme[19] == null) {
                    img_itme[19] = T_createImage("/item/itme20.png"); 
                }
                if (img_itme[20] == null) {
                    img_itme[20] = T_createImage("/item/itme21.png"); 
                }
                if (img_itme[21] == null) {
                    img_itme[21] = T_createImage("/item/itme22.png"); 
                }
                if (img_itme[22] == null) {
                    img_itme[22] = T_createImage("/item/itme23.png"); 
                }
            } else if (counter == base+12) {//action
                // All 15 SpriteAction slots are replaced here. Every sa[n].init in the level steps
                // below runs at step 17 or later, so it always finds an object. Moving this step
                // later would leave those slots null.
                for (int j = 0; j < sa.length; j++) {
                    sa[j] = new SpriteAction();
                }
                sa[0].init("/dat/zhujiaoAction.dat");
                sa[1].init("/dat/baobaoAction.dat");
            } else if (counter == base+13) {
                if (img_hand == null) {
                    img_hand = T_createImage("/ui/hand.png"); 
                }
                if (img_bottomMenu == null) {
                    img_bottomMenu = T_createImage("/ui/bottomMenu.png");
                }
                if (img_jt == null) {
                    img_jt = T_createImage("/ui/imgjt.png");
                }
                if (img_npcWantSay == null) {
                    img_npcWantSay = T_createImage("/item/npcWantSay.png");
                }
                if (img_proHead == null) {
                    img_proHead = T_createImage("/item/proHead.png");
                }
			}

            // This chain runs on the same call as the one above. Its steps start at base + 14, so
            // the two chains never load on the same counter value.
            if (level == 0) {
                if (counter == base+14) {
                    if (img_shop == null) {
                        img_shop = T_createImage("/sprites/shop.png");
                    }
                } else if (counter == base+15) {
                    if (img_teacher == null) {
                        img_teacher = T_createImage("/sprites/teacher.png");
                    }
                    sa[2].init("/dat/teacherAction.dat");//添加动画
                } else if (counter == base+16) {
                    if (img_chapmen == null) {
                        img_chapmen = T_createImage("/sprites/chapmen.png");
                    }
                    sa[13].init("/dat/chapmenAction.dat");
                } else if (counter == base+17) {
                     // On level 0, enemy2 is loaded only when the caller asks for action sprites.
                     if (isAction) {
                         if (img_enemy2 == null) {
                         img_enemy2 = T_createImage("/sprites/enemy2.png");
                        }
                        sa[6].init("/dat/enemy2Action.dat");
                     }
                 }
             } else if (level == 1 || level == 3) {
				if (counter == base+14) {
                    if (img_enemy3 == null) {
                        img_enemy3 = T_createImage("/sprites/enemy3.png");
                    }
                    sa[7].init("/dat/enemy3Action.dat");
                }
                else if (counter == base+15) {
                    // Levels 1 and 3 share enemy3. Only level 1 also loads mysteryMen.
                    if ((level) == 1) {
                        if (img_mysteryMen == null) {
                            img_mysteryMen = T_createImage("/sprites/mysteryMen.png");
                        }
                        sa[14].init("/dat/mysterymenAction.dat");
                    }

                }
            }else if (level == 2 || level == 6 || level == 7 || level == 8 || level == 9) {
				if (counter == base+14) {
                    if (img_enemy2 == null) {
                        img_enemy2 = T_createImage("/sprites/enemy2.png");
                    }
                    sa[6].init("/dat/enemy2Action.dat");
                } else if (counter == base+15) {
                    if ((level) == 8) {
                        if (img_enemy0 == null) {
                            img_enemy0 = T_createImage("/sprites/enemy0.png");
                        }
                        sa[5].init("/dat/enemy0Action.dat");
                    }
                } else if (counter == base+16) {
                    if (img_enemy4 == null) {
                        img_enemy4 = T_createImage("/sprites/enemy4.png");
                    }
                    sa[8].init("/dat/enemy4Action.dat");
                }
            } else if (level == 4 || level == 5) {
				if (counter == base+14) {
                    if (img_enemy1 == null) {
                        img_enemy1 = T_createImage("/sprites/enemy1.png");
                    }
                    sa[4].init("/dat/enemy1Action.dat");
                } else if (counter == base+15) {
                    if ((level) == 4) {
                        if (img_haijia == null) {
                            img_haijia = T_createImage("/sprites/haijia.png");
                        }
                        sa[3].init("/dat/haijiaAction.dat");

                    }
                } else if (counter == base+16) {
                    if (img_enemy5 == null) {
                        img_enemy5 = T_createImage("/sprites/enemy5.png");
                    }
                    sa[9].init("/dat/enemy5Action.dat");
                } else if (counter == base+17) {
                    if ((level) == 4) {
                        if (img_enemy6 == null) {
                            img_enemy6 = T_createImage("/sprites/enemy6.png");
                        }
                        sa[10].init("/dat/enemy6Action.dat");

                    } else if (level == 5) {
                        if (img_enemy7 == null) {
                            img_enemy7 = T_createImage("/sprites/enemy7.png");
                        }
                        sa[11].init("/dat/enemy7Action.dat");
                    }

                }
            }

    }

    /**
     * Returns true if sp_index overlaps any active sprite of its own group, stopping at the first
     * hit. Enemy types 4 to 10 are tested against the enemy slot range and type 1 against the
     * baobao range. Every other type returns false.
     */
    private boolean spritesCollide(int sp_index)//这里实现碰撞
    {
        boolean coll = false;
        // Type 12 never takes part in collision.
        if (Sprites[sp_index].obj_type == 12) {

            return false;
        }

        if (Sprites[sp_index].obj_type == 4 || Sprites[sp_index].obj_type == 6 || Sprites[sp_index].obj_type == 7 || Sprites[sp_index].obj_type == 5 || Sprites[sp_index].obj_type == 8 || Sprites[sp_index].obj_type == 9 || Sprites[sp_index].obj_type == 10) { //敌人之间的碰撞
            for (int i = enemyIndex; i < enemyIndex + enemyFullCount; i++) {
                if (sp_index == i) {
                    continue;
                }
                if (Sprites[i].obj_type == 11) {
                    continue;
                }
                // Slots in these actions are passed over. Action -1 marks a free slot, as setEnemy
                // shows.
                if (Sprites[i].obj_action == -1
                        || Sprites[i].obj_action == 4
                        || Sprites[i].obj_action == 7
                        || Sprites[i].obj_action == 11
                        || Sprites[i].obj_action == 3
                        || Sprites[i].obj_action == 0)
                {
                    continue;
                }
                coll = Sprites[sp_index].collide(Sprites[i]);
                if (coll) {
                    break;
                }
            }
        } else if (Sprites[sp_index].obj_type == 1) {
            for (int i = baobaoIndex; i < baobaoIndex + baobaoFullCount; i++) {
                if (sp_index == i) //跳过自身
                {
                    continue;
                }
                // The baobao group skips a different set of actions from the enemy group.
                if (Sprites[i].obj_action == -1
                        || Sprites[i].obj_action == 6
                        || Sprites[i].obj_action == 7
                        || Sprites[i].obj_action == 3
                        || Sprites[i].obj_action == 5
                        || Sprites[i].obj_action == 1
                        || Sprites[i].obj_action == 12
                        || Sprites[i].obj_action == 13) {
                    continue;
                }
                coll = Sprites[sp_index].collide(Sprites[i]);
                if (coll) {
                    break;
                }
            }
        }



        return coll;

    }

    /**
     * Places one enemy in the first slot whose obj_action is -1, then stops. If every slot in the
     * range is in use, nothing is placed. Codes 11 to 18 come from map.enemy column 0.
     */
    private void setEnemy(int enemy, int enX, int enY) //初始化敌人
    {
        for (int j = enemyIndex; j < enemyIndex + enemyFullCount; j++) {
            if (Sprites[j].obj_action != -1) {
                continue;
            }

            switch (enemy) {
                case 11:
                    Sprites[j].setSP(4);//设置怪物
                    zoeticEnemyCount++;
                    break;
                case 12:
                    Sprites[j].setSP(6);
                    zoeticEnemyCount++;
                    break;
                case 13:
                    Sprites[j].setSP(7);
                    zoeticEnemyCount++;
                    break;
                case 14:
                    // Code 14 becomes the boss (type 5) only once, and only when taskIndex is 10.
                    // After a boss has been placed, later code-14 entries become ordinary type 6
                    // enemies.
                    if (zoeticBoss < 1) {
                        if (taskIndex == 10) {
                            Sprites[j].setSP(5);
                            zoeticBoss++;
                            // Resetting counter with the new GameFlag starts the boss sequence's
                            // step timing from zero.
                            counter = 0;
                            GameFlag = 51;//BOSS战
                        }
                    } else {
                        Sprites[j].setSP(6);
                        zoeticEnemyCount++;
                    }
                    break;
                case 15:
                    Sprites[j].setSP(8);
                    zoeticEnemyCount++;
                    break;
                case 16:
                    Sprites[j].setSP(9);
                    zoeticEnemyCount++;
                    break;
                case 17:
                    // Codes 17 and 18 spawn only as bosses, at taskIndex 6 and 8. They share the
                    // single zoeticBoss count with code 14, so only one boss is placed.
                    if (zoeticBoss < 1) {
                        if (taskIndex == 6) {
                            Sprites[j].setSP(10);
                            zoeticBoss++;
                            counter = 0;
                            GameFlag = 57;//BOSS战
                        }
                    }
                    break;
                case 18:
                    if (zoeticBoss < 1) {
                        if (taskIndex == 8) {
                            Sprites[j].setSP(11);
                            zoeticBoss++;
                            counter = 0;
                            GameFlag = 58;//BOSS战
                        }
                    }
                    break;
            }

            if (enemy != 17 || enemy != 18 || enemy != 14) {
                // Stats depend on the level. Example: on level 6 an enemy gets life 45, AP 150, DP
                // 5 and 15 experience. Level 0 and levels not listed keep whatever stats setSP
                // gave.
                switch (level) {
                    case 1:
                    case 3:
                        Sprites[j].obj_level = 1;
                        Sprites[j].obj_life = 20;
                        Sprites[j].obj_AP = 25;
                        Sprites[j].obj_DP = 5;
                        Sprites[j].obj_hortationExper = 5;
                        break;

                    case 2:
                    case 4:
                    case 5:
                        Sprites[j].obj_level = 2;
                        Sprites[j].obj_life = 35;
                        Sprites[j].obj_AP = 100;
                        Sprites[j].obj_DP = 5;
                        Sprites[j].obj_hortationExper = 10;
                        break;

                    case 6:
                        Sprites[j].obj_level = 3;
                        Sprites[j].obj_life = 45;
                        Sprites[j].obj_AP = 150;
                        Sprites[j].obj_DP = 5;
                        Sprites[j].obj_hortationExper = 15;
                        break;

                    case 7:
                    case 8:
                        Sprites[j].obj_level = 4;
                        Sprites[j].obj_life = 55;
                        Sprites[j].obj_AP = 180;
                        Sprites[j].obj_DP = 5;
                        Sprites[j].obj_hortationExper = 20;
                        break;

                    case 9:
                        Sprites[j].obj_level = 5;
                        Sprites[j].obj_life = 85;
                        Sprites[j].obj_AP = 175;
                        Sprites[j].obj_DP = 5;
                        Sprites[j].obj_hortationExper = 25;
                        break;
                }

            }
            Sprites[j].setPosition(enX, enY);
            break;
        }
    }

    /**
     * Only xy == 0, which is enemies, is handled, and level 0 spawns none. activedir picks which
     * off-screen band is filled: true for the band right of the screen, false for the band left of
     * it.
     */
    private void activEnemy(int xy, boolean activedir) {
        int mapX = map.getX();
        map.getY();
        if (xy == 0) { //是敌人
            if (level == 0) {
                return;
            }
            if (activedir)//屏幕右侧
            {
                for (int i = 0; i < map.enemy.length; i++) {
                    // Spawning stops once the live enemy count reaches the slot count, so setEnemy
                    // is not asked to fill slots that cannot be free.
                    if (zoeticEnemyCount >= enemyFullCount) {
                        return;
                    }
                    // Screen x is the map x plus mapX. An entry spawns when it lies in (SCREEN_W,
                    // 2 * SCREEN_W]. Example: SCREEN_W 176, mapX -100, map x 400 gives screen x
                    // 300, which is inside (176, 352], so it spawns.
                    if (map.enemy[i][1] + mapX > (SCREEN_W * 2)
                            || map.enemy[i][1] + mapX <= SCREEN_W) {
                        continue;
                    } else {
                        setEnemy(map.enemy[i][0], map.enemy[i][1], map.enemy[i][2]);
                    }
                }
            } else { //在屏幕左侧
                for (int i = 0; i < map.enemy.length; i++) {
                    if (zoeticEnemyCount >= enemyFullCount) {
                        return;
                    }
                    // The left band is [-SCREEN_W, 0), one screen width just off the left edge.
                    if (map.enemy[i][1] + mapX < -SCREEN_W || map.enemy[i][1] + mapX >= 0) {
                        continue;
                    } else {
                        setEnemy(map.enemy[i][0], map.enemy[i][1], map.enemy[i][2]);
                    }
                }
            }
        }



    }

    /**
     * Tutorial step machine. Each advance sets the next studyIndex, sets GameFlag and resets
     * counter together. Steps 2, 3 and 5 have no check in this method.
     */
    private void studyMode() {
        if (studyIndex == 0) {
            if (FlgAnyKey) {
                counter = 0;
                GameFlag = 29;
                studyIndex = 1;
            }
        } else if (studyIndex == 1) {
            if (Sprites[teacherIndex].obj_action != -1) {
                // Step 1 advances when the active teacher overlaps the box at (player x, 0) sized
                // 80 by 220.
                if (Sprites[teacherIndex].collide(Sprites[proIndex].x, 0, 80, 220)) {
                    counter = 0;
                    GameFlag = 30;
                    studyIndex = 2;
                }
            }
        } else if (studyIndex == 2) {
        } else if (studyIndex == 3) {
        } else if (studyIndex == 4) {
            if (level == 0) {
                // On level 0, step 4 advances once the player is within 150 of the map's right
                // end.
                if (Sprites[proIndex].x > map.getW() - 150) {
                    counter = 0;
                    GameFlag = 33;
                    studyIndex = 5;
                }
            }
        } else if (studyIndex == 5) {
        } else if (studyIndex == 6) {
            // Step 6 waits for a key but does nothing on level 0.
            if (FlgAnyKey) {
                if (level != 0) {
                    counter = 0;
                    GameFlag = 35;
                    studyIndex = 7;
                }
            }
        }



    }

    private void waterMove() {
    }

    /**
     * Rebuilds the menu for NPC type 2 or 3 from taskIndex. The array is replaced, not edited, so
     * its length can change between one and two entries.
     */
    private void updateNpcMenu(int npcType) {
        if (npcType == 2) {
            TXT_TCHMENUINSTAND = null;
            // For taskIndex outside 0 to 10 the array is left null.
            if (taskIndex == 0) {
                TXT_TCHMENUINSTAND = new String[1];
                TXT_TCHMENUINSTAND[0] = TXT_TeacherMenu[0];
            } else if (taskIndex == 1) {
                TXT_TCHMENUINSTAND = new String[1];
                TXT_TCHMENUINSTAND[0] = TXT_TASK[1];
            } else if (taskIndex == 2) {
                TXT_TCHMENUINSTAND = new String[2];
                TXT_TCHMENUINSTAND[0] = TXT_TeacherMenu[1];
                TXT_TCHMENUINSTAND[1] = TXT_TASK[2];
            } else if (taskIndex == 3) {
                TXT_TCHMENUINSTAND = new String[2];
                TXT_TCHMENUINSTAND[0] = TXT_TeacherMenu[1];
                TXT_TCHMENUINSTAND[1] = TXT_TASK[4];
            } else if (taskIndex == 4) {
                TXT_TCHMENUINSTAND = new String[2];
                TXT_TCHMENUINSTAND[0] = TXT_TeacherMenu[1];
                TXT_TCHMENUINSTAND[1] = TXT_TASK[4];
            } else if (taskIndex == 5) {
                TXT_TCHMENUINSTAND = new String[2];
                TXT_TCHMENUINSTAND[0] = TXT_TeacherMenu[1];
                TXT_TCHMENUINSTAND[1] = TXT_TASK[4];
            }
            else if (taskIndex == 6) {
                TXT_TCHMENUINSTAND = new String[1];
                TXT_TCHMENUINSTAND[0] = TXT_TeacherMenu[1];
            } else if (taskIndex == 7) {
                TXT_TCHMENUINSTAND = new String[2];
                TXT_TCHMENUINSTAND[0] = TXT_TeacherMenu[1];
                TXT_TCHMENUINSTAND[1] = TXT_TASK[7];
            }
            else if (taskIndex == 8) {
                TXT_TCHMENUINSTAND = new String[2];
                TXT_TCHMENUINSTAND[0] = TXT_TeacherMenu[1];
                TXT_TCHMENUINSTAND[1] = TXT_TASK[7];
            }
            else if (taskIndex == 9) {
                TXT_TCHMENUINSTAND = new String[2];
                TXT_TCHMENUINSTAND[0] = TXT_TeacherMenu[1];
                TXT_TCHMENUINSTAND[1] = TXT_TASK[8];
            }
            else if (taskIndex == 10) {
                TXT_TCHMENUINSTAND = new String[2];
                TXT_TCHMENUINSTAND[0] = TXT_TeacherMenu[1];
                TXT_TCHMENUINSTAND[1] = TXT_TASK[9];
            }
        } else if (npcType == 3) {
            TXT_HAIJIAMENUINSTAND = null;
            // NPC type 3 offers label 2 up to task 5, two entries at task 6, and label 0 alone
            // after that.
            if (taskIndex <= 5) {
                TXT_HAIJIAMENUINSTAND = new String[1];
                TXT_HAIJIAMENUINSTAND[0] = TXT_TeacherMenu[2];
            } else if (taskIndex == 6) {
                TXT_HAIJIAMENUINSTAND = new String[2];
                TXT_HAIJIAMENUINSTAND[0] = TXT_TeacherMenu[0];
                TXT_HAIJIAMENUINSTAND[1] = TXT_TASK[5];
            } else {
                TXT_HAIJIAMENUINSTAND = new String[1];
                TXT_HAIJIAMENUINSTAND[0] = TXT_TeacherMenu[0];
            }
        }
    }
}
