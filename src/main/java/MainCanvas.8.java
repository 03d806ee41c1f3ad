import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.CommandListener;

public class MainCanvas extends FullCanvas implements Runnable,CommandListener{
	//====== Global variable BEGIN ======
	//role
    private String[] TXT_ROLENAME = {"巴尼尔","弥勒","萨特","莎亚","昆格","卡萨","商人","神秘猎人"}; 
    
    private String clueOnAnnex = "";
    public byte clueOnFlag = (byte)1;

    //game duty
    public static int SCREEN_W = 0;
    public static int SCREEN_H = 0;

    public byte taskIndex = (byte)0;
    
    //actor
    public int item_DP = 5;

    //sprite
    public SP[] Sprites = new SP[28];
    private int proIndex = 0;
    private int baobaoIndex = 0;                    private int baobaoFullCount = 0;
    private int fireIndex = 0;                      private int fireFullCount = 0;
    private int enemyIndex = 0;                     private int enemyFullCount = 0;

    private int zoeticEnemyCount = 0;               private int zoeticBaobaoCount = 0;              private int baobaoBoneCount = 0;

    private boolean[] bossFettle = new boolean[3];

    private Map map = new Map();
    public static int counter = 0;
    //====== Global variable END ======
    
    public void updateEnemy6(int index) {

        int mapx = map.getX();
        int mapy = map.getY();
        // The sprite becomes visible once it overlaps a band three screens wide that starts one
        // screen left of the view. With SCREEN_W 176, that band runs from -176 to 352 relative to
        // the view. Visible is never cleared here.
        if (Sprites[index].collide(-SCREEN_W - mapx, 0 - mapy, SCREEN_W * 3, SCREEN_H)) {
            Sprites[index].Visible = true;
        }
        identifyPoint(index, mapx, mapy, proIndex, baobaoFullCount + 1);

        switch (Sprites[index].obj_action) {

            case 3:
                if (!spritesCollide(index)) {
                    Sprites[index].obj_action = 20;
                }
                break;

            case 4:
                // States 4, 5, 6 and 11 index Sprites with intTemp, so it must hold a valid index
                // whenever they run. A dead target is dropped and state 20 chooses again.
                if (Sprites[Sprites[index].intTemp].obj_life <= 0) {
                    Sprites[index].intTemp = -1;
                    Sprites[index].obj_action = 20;
                    break;
                }
                if (Sprites[index].actonOver) {

                    // The strike lands if this sprite overlaps a 5x3 box 30 px left of the
                    // target's hit box or 25 px past its right edge.
                    if (Sprites[index].collide(Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx - 30, Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy + 2, 5, 3) ||
                            Sprites[index].collide(Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx + Sprites[Sprites[index].intTemp].hit_move_width + 25, Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy + 2, 5, 3)) {

                        int hurtBlood = 0;
                        if (Sprites[Sprites[index].intTemp].obj_type == 0) {
                            // Damage is (AP - DP) / 5 in integer division, clamped at 0. With AP
                            // 40, DP 10 and item_DP 5 it deals 5; any margin below 5 deals
                            // nothing. A type 0 target uses the DP of the sprite at proIndex plus
                            // item_DP.
                            hurtBlood = (Sprites[index].obj_AP - (Sprites[proIndex].obj_DP + item_DP)) / 5;
                            Sprites[Sprites[index].intTemp].obj_life -= (hurtBlood > 0) ? hurtBlood : 0;
                            Sprites[Sprites[index].intTemp].obj_action = 5;
                        } else if (Sprites[Sprites[index].intTemp].obj_type == 1) {
                            hurtBlood = (Sprites[index].obj_AP - Sprites[Sprites[index].intTemp].obj_DP) / 5;
                            Sprites[Sprites[index].intTemp].obj_life -= (hurtBlood > 0) ? hurtBlood : 0;
                            Sprites[Sprites[index].intTemp].obj_action = 1;
                        }
                    }

                    // After the swing the sprite goes back to state 11 to reassess, whether or not
                    // the strike landed.
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 11;
                    break;
                }

                // obj_counter is 1 only on the first frame after entering state 4. obj_blue counts
                // those entries, and the third diverts the sprite to state 6.
                if (Sprites[index].obj_counter == 1)
                {
                    Sprites[index].obj_blue++;
                    if (Sprites[index].obj_blue >= 3) {
                        Sprites[index].obj_blue = 0;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 6;
                    }
                }
                break;

            case 5:
                if (Sprites[Sprites[index].intTemp].obj_life <= 0) {
                    Sprites[index].intTemp = -1;
                    Sprites[index].obj_action = 20;
                    break;
                }

                // The shot spawns when obj_counter reaches 5.
                if (Sprites[index].obj_counter == 5) {
                    int tmpBallIndex = 0;
                    int tmpBallCount = 1;
                    // With tmpBallCount 1, firey1 equals y and only the first free fire slot is
                    // used. If no slot is free, no shot is made but the state still moves to 11.
                    int firey1 = (int) Sprites[index].y - (2 * (tmpBallCount - 1));
                    for (int i = fireIndex; i < (fireIndex + fireFullCount); i++) {
                        if (Sprites[i].obj_action == -1) {
                            Sprites[i].obj_action = 10;
                            Sprites[i].shotType = 5;
                            Sprites[i].intTemp = index;
                            Sprites[i].obj_speed_x = 7;
                            Sprites[i].hit_move_offy = -2;
                            Sprites[i].hit_move_width = 16;
                            Sprites[i].hit_move_height = 4;
                            Sprites[i].footY = 5;
                            Sprites[i].setDirection(Sprites[index].obj_direction);

                            // The shot starts 33 px left when obj_direction is true, 23 px right
                            // otherwise. Each spawned shot increments obj_blue.
                            Sprites[i].setPosition(Sprites[index].obj_direction ? (int) Sprites[index].x - 33 : (int) Sprites[index].x + 23, firey1 + (Sprites[i].hit_move_height * tmpBallIndex));

                            Sprites[index].obj_blue++;
                            if ((++tmpBallIndex) >= tmpBallCount) {
                                break;
                            }
                        }
                    }
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 11;
                }
                break;

            case 6:
                if (Sprites[index].actonOver) {

                    Sprites[index].obj_action = 11;
                    Sprites[index].x = (int) (Sprites[Sprites[index].intTemp].x + 10);

                    int hurtBlood = 0;
                    // hit every living player sprite inside the horizontal strike area
                    for (int i = proIndex; i < (proIndex + baobaoFullCount + 1); i++) {
                        if (Sprites[i].obj_action != -1) {
                            // The strike box is 115 wide and 8 tall, placed 115 px to the right
                            // when obj_direction is true and 115 px to the left otherwise.
                            if (Sprites[i].collide(Sprites[index].x + (Sprites[index].obj_direction ? 115 : -115), (int) Sprites[index].y + Sprites[index].hit_move_offy - 2, 115, 8)) {
                                if (Sprites[i].obj_type == 0) {
                                    hurtBlood = (Sprites[index].obj_AP - (Sprites[i].obj_DP + item_DP)) / 5;
                                    Sprites[i].obj_life -= (hurtBlood > 0) ? hurtBlood : 0;
                                    Sprites[i].obj_action = 5;
                                } else if (Sprites[i].obj_type == 1) {
                                    hurtBlood = (Sprites[index].obj_AP - Sprites[i].obj_DP) / 5;
                                    Sprites[i].obj_life -= (hurtBlood > 0) ? hurtBlood : 0;
                                    Sprites[i].obj_action = 1;
                                }
                            }
                        }
                    }
                }
                break;

            case 8:
                if (Sprites[index].obj_life <= 0) {
                    Sprites[index].obj_life = 0;
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 9;
                    break;
                }

                // Reaching half of max life (50 of 100) sends the sprite to state 19 once.
                // waterFlower, set there, stops a second split.
                if (Sprites[index].obj_life <= (Sprites[index].obj_maxLife / 2)) {
                    if (!Sprites[index].waterFlower) {
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 19;
                        break;
                    }
                }

                // The target is leftFoeIndex, else rightFoeIndex, else proIndex. A negative index
                // means no foe on that side.
                if (Sprites[index].obj_counter == 1) {
                    if (Sprites[index].leftFoeIndex >= 0) {
                        Sprites[index].intTemp = Sprites[index].leftFoeIndex;
                    } else if (Sprites[index].rightFoeIndex >= 0) {
                        Sprites[index].intTemp = Sprites[index].rightFoeIndex;
                    } else {
                        Sprites[index].intTemp = proIndex;
                    }
                    Sprites[index].obj_action = 11;
                    break;
                }

                if (Sprites[index].obj_counter == 1) {
                    Sprites[index].obj_blue++;
                    if (Sprites[index].obj_blue >= 3) {
                        Sprites[index].obj_blue = 0;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 6;
                    }
                }
                break;

            case 9:
                if (Sprites[index].actonOver) {
                    Sprites[index].obj_action = -1;
                    // The slot is freed before the scan, so this sprite never counts itself. The
                    // reward, clue, bossFettle[0] and taskIndex 7 happen only when no live
                    // obj_type 10 sprite remains in the enemy range.
                    boolean hasEnemy6 = false;
                    for (int i = enemyIndex; i < enemyIndex + enemyFullCount; i++) {
                        if (Sprites[i].obj_action != -1) {
                            if (Sprites[i].obj_type == 10) {
                                hasEnemy6 = true;
                            }
                        }
                    }
                    if (!hasEnemy6) {
                        enemyDieDropItem(index);
                        clueOnFlag = 8;
                        clueOnAnnex = TXT_ROLENAME[5] + " " + TXT_CLUE[2] + Sprites[index].obj_hortationExper;
                        counter = 0;
                        bossFettle[0] = true;
                        taskIndex = 7;
                    }
                }
                break;

            case 10:
                // The target's facing decides which side is tried first: false tries left first,
                // true tries right first. The left side attacks facing true, the right side facing
                // false. If both sides belong to other foes, the target is dropped.
                if (!(Sprites[Sprites[index].intTemp].obj_direction)) {
                    if (Sprites[index].collide(Sprites[Sprites[index].intTemp])) {
                        Sprites[index].obj_direction = true;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 4;
                    } else if (!Sprites[Sprites[index].intTemp].leftPoint) {
                        snipePoint(index, Sprites[index].intTemp, mapx, mapy);
                    } else if (Sprites[Sprites[index].intTemp].leftFoeIndex == index) {
                        Sprites[index].obj_direction = true;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 4;
                    } else if (!Sprites[Sprites[index].intTemp].rightPoint) {
                        snipePoint(index, Sprites[index].intTemp, mapx, mapy);
                    } else if (Sprites[Sprites[index].intTemp].rightFoeIndex == index) {
                        Sprites[index].obj_direction = false;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 4;
                    } else {
                        Sprites[index].intTemp = -1;
                        Sprites[index].obj_action = 20;
                    }
                } else {
                    if (Sprites[index].collide(Sprites[Sprites[index].intTemp])) {
                        Sprites[index].obj_direction = true;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 4;
                    } else if (!Sprites[Sprites[index].intTemp].rightPoint) {
                        snipePoint(index, Sprites[index].intTemp, mapx, mapy);
                    } else if (Sprites[Sprites[index].intTemp].rightFoeIndex == index) {
                        Sprites[index].obj_direction = false;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 4;
                    } else if (!Sprites[Sprites[index].intTemp].leftPoint) {
                        snipePoint(index, Sprites[index].intTemp, mapx, mapy);
                    } else if (Sprites[Sprites[index].intTemp].leftFoeIndex == index) {
                        Sprites[index].obj_direction = true;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 4;
                    } else {
                        Sprites[index].intTemp = -1;
                        Sprites[index].obj_action = 20;
                    }
                }

                break;

            case 11:
                if (Sprites[Sprites[index].intTemp].obj_life <= 0) {
                    Sprites[index].obj_action = 20;
                    break;
                }
                if (Sprites[index].actonOver) {
                    // lp and rp use the same side boxes as state 4, and mp is direct overlap. fc
                    // stays true while obj_blue is at most 2.
                    boolean lp = Sprites[index].collide(Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx - 30, Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy + 2, 5, 3);
                    boolean rp = Sprites[index].collide(Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx + Sprites[Sprites[index].intTemp].hit_move_width + 25, Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy + 2, 5, 3);
                    boolean mp = Sprites[index].collide(Sprites[Sprites[index].intTemp]);
                    boolean fc = Sprites[index].obj_blue <= 2;

                    // Out of reach with more than 2 in obj_blue, the sprite switches to state 6.
                    // Otherwise it chases the sprite at proIndex, even if the previous target was
                    // another sprite.
                    if (!lp && !rp && !mp) {
                        if (!fc) {
                            Sprites[index].obj_blue = 0;
                            Sprites[index].obj_counter = 0;
                            Sprites[index].obj_action = 6;
                        } else {
                            Sprites[index].intTemp = proIndex;
                            Sprites[index].obj_action = 10;
                        }
                    } else if (Sprites[index].actonOver) {
                        Sprites[index].obj_counter = 0;
                        // lp faces true, rp faces false, and mp keeps the current direction.
                        if (lp) {
                            Sprites[index].obj_direction = true;
                            Sprites[index].obj_action = 4;
                        } else if (rp) {
                            Sprites[index].obj_direction = false;
                            Sprites[index].obj_action = 4;
                        } else if (mp) {
                            Sprites[index].obj_action = 4;
                        }
                    }
                }
                break;

            case 12:
                // The sprite steps horizontally toward intTemp until the animation ends, then
                // reassesses in state 11.
                if (Sprites[index].actonOver) {
                    Sprites[index].obj_action = 11;
                } else {
                    enemyMoveH(index, Sprites[index].intTemp, mapx, mapy);
                }
                break;
            case 19:
                {
                    // below half life: die and spawn two copies beside the player
                    Sprites[index].waterFlower = true;
                    Sprites[index].obj_life = 0;
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 9;
                    int c = 0;
                    // The copies take the first two free enemy slots; with fewer free slots, fewer
                    // copies appear. For a player at x 100 they land at x 90 and 130.
                    for (int i = enemyIndex; i < enemyIndex + enemyFullCount; i++) {
                        if (Sprites[i].obj_action == -1) {
                            Sprites[i].setSP(10);
                            c++;
                            if (c == 1) {
                                Sprites[i].x = Sprites[proIndex].x + 10 - 20;
                                Sprites[i].y = (int) 112;
                                Sprites[i].waterFlower = true;
                            } else if (c == 2) {
                                Sprites[i].x = Sprites[proIndex].x + 10 + 20;
                                Sprites[i].y = (int) 112;
                                Sprites[i].waterFlower = true;
                                break;
                            }
                        }
                    }
                    break;
                }
            case 20:
                enemyFindTarget(index);
                break;
            default:
                break;
        }
        // The increment also runs after states that just set obj_counter to 0, which makes 1 the
        // first-frame marker.
        Sprites[index].obj_counter++;
    }
    /**
     * Same scheme as updateEnemy6, with states renumbered. Leaving the band frees the slot and
     * lowers zoeticEnemyCount immediately; the switch then falls to default.
     */
    public void updateEnemy5(int index) {

        int mapx = map.getX();
        int mapy = map.getY();
        if (Sprites[index].collide(-SCREEN_W - mapx, 0 - mapy, SCREEN_W * 3, SCREEN_H)) {
            Sprites[index].Visible = true;
        } else {
            Sprites[index].obj_action = -1;
            zoeticEnemyCount--;
        }

        identifyPoint(index, mapx, mapy, proIndex, baobaoFullCount + 1);
        enemyHurtedByTox(index);

        switch (Sprites[index].obj_action) {

            case 0:
                if (!spritesCollide(index)) {
                    Sprites[index].obj_action = 8;
                }
                break;

            case 1:
                if (Sprites[Sprites[index].intTemp].obj_life <= 0) {
                    Sprites[index].intTemp = -1;
                    Sprites[index].obj_action = 8;
                    break;
                }

                // Here the shot fires when the animation ends, 20 px to either side, using fire
                // action 8 and shotType 4.
                if (Sprites[index].actonOver) {
                    int tmpBallIndex = 0;
                    int tmpBallCount = 1;
                    int firey1 = (int) Sprites[index].y - (2 * (tmpBallCount - 1));
                    for (int i = fireIndex; i < (fireIndex + fireFullCount); i++) {
                        if (Sprites[i].obj_action == -1) {
                            Sprites[i].obj_action = 8;
                            Sprites[i].shotType = 4;
                            Sprites[i].intTemp = index;
                            Sprites[i].obj_speed_x = 7;
                            Sprites[i].hit_move_offy = -2;
                            Sprites[i].hit_move_width = 12;
                            Sprites[i].hit_move_height = 4;
                            Sprites[i].footY = 0;
                            Sprites[i].setDirection(Sprites[index].obj_direction);
                            Sprites[i].setPosition(Sprites[index].obj_direction ? (int) Sprites[index].x - 20 : (int) Sprites[index].x + 20, firey1 + (Sprites[i].hit_move_height * tmpBallIndex));
                            Sprites[index].obj_blue++;
                            if ((++tmpBallIndex) >= tmpBallCount) {
                                break;
                            }
                        }
                    }
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 11;
                }
                break;

            case 2:
                // The kill reward goes to the sprite at proIndex in the same frame life drops to
                // 0, before the dying animation plays.
                if (Sprites[index].obj_life <= 0) {
                    Sprites[index].obj_life = 0;
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 3;
                    Sprites[proIndex].obj_experience += Sprites[index].obj_hortationExper;
                    counter = 0;
                    clueOnFlag = 3;
                    clueOnAnnex = String.valueOf(Sprites[index].obj_hortationExper);
                    break;
                }

                if (Sprites[index].obj_counter == 1) {
                    if (Sprites[index].leftFoeIndex >= 0) {
                        Sprites[index].intTemp = Sprites[index].leftFoeIndex;
                    } else if (Sprites[index].rightFoeIndex >= 0) {
                        Sprites[index].intTemp = Sprites[index].rightFoeIndex;
                    } else {
                        Sprites[index].intTemp = proIndex;
                    }
                    Sprites[index].obj_action = 11;
                }
                break;

            case 3:
                // When the dying animation ends, the enemy slot is freed and a bone, a baobao slot
                // in state 7, is placed 78 px above it.
                if (Sprites[index].actonOver) {
                    enemyDieDropItem(index);
                    Sprites[index].obj_action = -1;
                    zoeticEnemyCount--;
                    // no free slot left: recycle the oldest bone first
                    if (baobaoBoneCount + 1 > baobaoFullCount - zoeticBaobaoCount) {
                        for (int i = baobaoIndex; i < (baobaoIndex + baobaoFullCount); i++) {
                            if (Sprites[i].obj_action == 7) {
                                Sprites[i].obj_action = -1;
                                baobaoBoneCount--;
                                break;
                            }
                        }
                    }
                    // If no baobao slot is free, no bone appears and baobaoBoneCount stays
                    // unchanged.
                    for (int i = baobaoIndex; i < (baobaoIndex + baobaoFullCount); i++) {
                        if (Sprites[i].obj_action == -1) {
                            Sprites[i].obj_action = 7;
                            Sprites[i].setPosition((int) Sprites[index].x + (Sprites[index].obj_direction ? -10 : 10), (int) Sprites[index].y - 78);
                            Sprites[i].Visible = true;
                            baobaoBoneCount++;
                            break;
                        }
                    }
                }
                break;

            case 8:
                enemyFindTarget(index);
                break;

            case 10:
                // On reaching the target the sprite switches to the horizontal move of state 12.
                if (Sprites[index].collide(Sprites[Sprites[index].intTemp])) {
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 12;
                    break;
                }
                snipePoint(index, Sprites[index].intTemp, mapx, mapy);
                break;

            case 11:
                if (Sprites[Sprites[index].intTemp].obj_life <= 0) {
                    Sprites[index].obj_action = 8;
                    break;
                }

                if (Sprites[index].actonOver) {
                    boolean mp = Sprites[index].collide(Sprites[Sprites[index].intTemp]);
                    // Once obj_blue exceeds 3, the sprite resets it and picks a new target through
                    // state 8. Until then it keeps chasing the sprite at proIndex.
                    boolean fc = Sprites[index].obj_blue <= 3;

                    if (!mp) {
                        if (!fc) {
                            Sprites[index].obj_blue = 0;
                            Sprites[index].obj_counter = 0;
                            Sprites[index].obj_action = 8;
                        } else {
                            Sprites[index].intTemp = proIndex;
                            Sprites[index].obj_action = 10;
                        }
                    } else if (Sprites[index].actonOver) {
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 12;
                    }
                }
                break;

            case 12:
                if (Sprites[index].actonOver) {
                    Sprites[index].obj_action = 11;
                } else {
                    enemyMoveH(index, Sprites[index].intTemp, mapx, mapy);
                }
                break;

            default:
                break;
        }

        Sprites[index].obj_counter++;
    }

}
