import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.CommandListener;

public class MainCanvas extends FullCanvas implements Runnable,
CommandListener {

    public static int SCREEN_W = 0;
    public static int SCREEN_H = 0;
    public byte taskIndex = 0x00;
    public SP[] Sprites = new SP[28];
    private int proIndex = 0;
    private int haijiaIndex = 0;
    private int enemyIndex = 0;
    private int enemyFullCount = 0;
    private int zoeticBaobaoCount = 0;
    private int baobaoBoneCount = 0;
    private Map map = new Map();

    /**
     * Runs one update for the sprite at index. obj_maxBlue is used as a phase timer: actions cycle
     * 0, 1, 2, 0, and each phase lasts about 51 updates, because the timer is zeroed on a switch
     * and incremented at the end of every call.
     */
    private void updateMysterymen(int index) {
        int x = map.getX();
        int y = map.getY();

        // The test box starts half a screen left of -x and is two screens wide. For example, with
        // SCREEN_W 176 and x -400 it spans 312 to 664, so sprites a little outside the view stay
        // visible.
        if (Sprites[index].collide(-SCREEN_W / 2 - x, 0 - y, SCREEN_W * 2,
                SCREEN_H)) {
            Sprites[index].Visible = true;
        } else {
            Sprites[index].Visible = false;
        }
        switch (Sprites[index].obj_action) {
            case 0:
                if (Sprites[index].obj_maxBlue > 50) {
                    Sprites[index].obj_maxBlue = 0;
                    Sprites[index].obj_action = 1;
                }
                break;

            case 1:
                if (Sprites[index].obj_maxBlue > 50) {
                    Sprites[index].obj_maxBlue = 0;
                    Sprites[index].obj_action = 2;
                }
                break;

            case 2:
                if (Sprites[index].obj_maxBlue > 50) {
                    Sprites[index].obj_maxBlue = 0;
                    Sprites[index].obj_action = 0;
                }
                break;
        }
        Sprites[index].obj_maxBlue++;
        Sprites[index].obj_counter++;
    }

    private void updateChapmen(int index) {
        int x = map.getX();
        int y = map.getY();
        if (Sprites[index].collide(-SCREEN_W / 2 - x, 0 - y, SCREEN_W * 2,
                SCREEN_H)) {
            Sprites[index].Visible = true;
        } else {
            Sprites[index].Visible = false;
        }


        Sprites[index].obj_counter++;
    }

    private void updateTeacher(int index) {
        int x = map.getX();
        int y = map.getY();
        if (Sprites[index].collide(-SCREEN_W / 2 - x, 0 - y, SCREEN_W * 2,
                SCREEN_H)) {
            Sprites[index].Visible = true;
        } else {
            Sprites[index].Visible = false;
        }

        // The numeric arguments are passed through to npcMove as they stand. mir is forced back to
        // false after the call on every update.
        npcMove(index, 302, 140, 50, 40, (byte) 10, (byte) 11, (byte) 12,
                (byte) 13, (byte) 14);
        Sprites[index].mir = false;
        Sprites[index].obj_counter++;
    }

    private void updateHaijia(int index) {
        int x = map.getX();
        int y = map.getY();
        identifyPoint(index, x, y, enemyIndex, enemyFullCount);


        if (Sprites[index].collide(-SCREEN_W / 2 - x, 0 - y, SCREEN_W * 2,
                SCREEN_H)) {
            Sprites[index].Visible = true;
        } else {
            Sprites[index].Visible = false;
        }

        // The sprite at haijiaIndex takes action 1 once taskIndex reaches 6, and action 0 before
        // that.
        if (taskIndex >= 6) {
            Sprites[haijiaIndex].obj_action = 1;
        } else {
            Sprites[haijiaIndex].obj_action = 0;
        }
        Sprites[index].mir = false;
        Sprites[index].obj_counter++;
    }

    /**
     * Runs one update of a baobao state machine. Actions 0, 8, 9 and 10 patrol diagonally: 0 moves
     * +x+y, 8 moves +x-y, 9 moves -x-y, and 10 moves -x+y. Action 11 approaches a target, 5
     * strikes, 12 waits between strikes, 13 waits out an overlap, 3 dies, 7 is a corpse, and -1
     * marks a free slot.
     */
    private void updateBaobao(int index) {
        int x = map.getX();
        int y = map.getY();

        Sprites[index].Visible = true;


        // Actions 6 and 7 skip identifyPoint, so a corpse or a sprite in action 6 is not steered
        // toward enemies.
        if ((Sprites[index].obj_action != 6)
                && (Sprites[index].obj_action != 7)) {
            identifyPoint(index, x, y, enemyIndex, enemyFullCount);
        }
        switch (Sprites[index].obj_action) {
            case 0:
                Sprites[index].intTemp = 0;
                Sprites[index].obj_direction = true;
                Sprites[index].x += Sprites[index].obj_speed_x;
                Sprites[index].y += Sprites[index].obj_speed_y;
                // On a blocking map cell the step is undone before the direction changes, so the
                // sprite never stays inside a wall.
                if (map.cellCollides(Sprites[index], 1, x
                        + Sprites[index].hit_move_offx, y
                        + Sprites[index].hit_move_offy,
                        Sprites[index].hit_move_width,
                        Sprites[index].hit_move_height)) {
                    Sprites[index].x -= Sprites[index].obj_speed_x;
                    Sprites[index].y -= Sprites[index].obj_speed_y;
                    Sprites[index].obj_action = 8;
                } else if (Sprites[index].y + y
                        + Sprites[index].hit_move_offy
                        + Sprites[index].hit_move_height >= SCREEN_H) {
                    Sprites[index].obj_action = 8;
                } else if (Sprites[index].x + x
                        + Sprites[index].hit_move_offx
                        + Sprites[index].hit_move_width >= SCREEN_W) {
                    Sprites[index].obj_action = 10;
                }
                break;
            case 1:
                if (Sprites[index].obj_life <= 0) {
                    Sprites[index].obj_life = 0;
                    // Entering action 3 resets the counter to 0. The increment at the end of each
                    // call then makes counter == 3 true on the third update after entry.
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 3;
                } else if (Sprites[index].actonOver) {
                    Sprites[index].obj_action = 12;

                }
                break;
            case 3:
                if (Sprites[index].obj_counter == 3) {
                    // This is the only place shown where a living baobao leaves zoeticBaobaoCount.
                    // The slot then becomes -1, which the enemy scans skip.
                    zoeticBaobaoCount--;
                    System.out.println("a baobao be kill zoeticBaobaoCount="
                            + zoeticBaobaoCount);
                    Sprites[index].obj_action = -1;
                }
                break;
            case 5:
                // intTemp holds the Sprites index of the current target. The strike lands once,
                // for 2 damage, on the second update after entering action 5, and then action 12
                // waits for the next chance.
                if (Sprites[Sprites[index].intTemp].obj_life <= 0) {
                    Sprites[index].obj_action = 0;
                } else if (Sprites[index].obj_counter == 2) {
                    beAttact(Sprites[index].intTemp, 2);
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 12;
                }
                break;
            case 6:
                // After 17 updates the sprite copies the facing of the sprite at proIndex and
                // patrols that way.
                if (Sprites[index].obj_counter == 17) {
                    Sprites[index].obj_direction = Sprites[proIndex].obj_direction;
                    if (Sprites[index].obj_direction) {
                        Sprites[index].obj_action = 8;
                    } else {
                        Sprites[index].obj_action = 9;
                    }
                }
                break;
            case 7:
                // Life is pinned at 0 every update, so a corpse never counts as alive. It is only
                // cleared further down, when it drifts more than a screen away.
                Sprites[index].obj_life = 0;
                break;
            case 8:
                Sprites[index].intTemp = 0;
                Sprites[index].obj_direction = true;
                Sprites[index].x += Sprites[index].obj_speed_x;
                Sprites[index].y -= Sprites[index].obj_speed_y;
                if (map.cellCollides(Sprites[index], 1, x
                        + Sprites[index].hit_move_offx, y
                        + Sprites[index].hit_move_offy,
                        Sprites[index].hit_move_width,
                        Sprites[index].hit_move_height)) {
                    Sprites[index].x -= Sprites[index].obj_speed_x;
                    Sprites[index].y += Sprites[index].obj_speed_y;
                    Sprites[index].obj_action = 9;
                } else if (Sprites[index].x + x
                        + Sprites[index].hit_move_offx
                        + Sprites[index].hit_move_width >= SCREEN_W) {
                    Sprites[index].obj_action = 9;
                } else if (Sprites[index].y + y
                        + Sprites[index].hit_move_offy <= 0) {
                    Sprites[index].obj_action = 0;
                }
                break;
            case 9:
                Sprites[index].intTemp = 0;
                Sprites[index].obj_direction = false;
                Sprites[index].x -= Sprites[index].obj_speed_x;
                Sprites[index].y -= Sprites[index].obj_speed_y;

                if (map.cellCollides(Sprites[index], 1, x
                        + Sprites[index].hit_move_offx, y
                        + Sprites[index].hit_move_offy,
                        Sprites[index].hit_move_width,
                        Sprites[index].hit_move_height)) {
                    Sprites[index].x += Sprites[index].obj_speed_x;
                    Sprites[index].y += Sprites[index].obj_speed_y;
                    Sprites[index].obj_action = 10;
                } else if (Sprites[index].y + y
                        + Sprites[index].hit_move_offy < 0) {
                    Sprites[index].obj_action = 10;
                } else if (Sprites[index].x + x
                        + Sprites[index].hit_move_offx <= 0) {
                    Sprites[index].obj_action = 8;
                }
                break;
            case 10:
                Sprites[index].intTemp = 0;
                Sprites[index].obj_direction = false;
                Sprites[index].x -= Sprites[index].obj_speed_x;
                Sprites[index].y += Sprites[index].obj_speed_y;
                if (map.cellCollides(Sprites[index], 1, x
                        + Sprites[index].hit_move_offx, y
                        + Sprites[index].hit_move_offy,
                        Sprites[index].hit_move_width,
                        Sprites[index].hit_move_height)) {
                    Sprites[index].x += Sprites[index].obj_speed_x;
                    Sprites[index].y -= Sprites[index].obj_speed_y;
                    Sprites[index].obj_action = 0;
                } else if (Sprites[index].x + x
                        + Sprites[index].hit_move_offx <= 0) {
                    Sprites[index].obj_action = 0;
                } else if (Sprites[index].y + y
                        + Sprites[index].hit_move_offy
                        + Sprites[index].hit_move_height >= SCREEN_H) {
                    Sprites[index].obj_action = 9;
                }
                break;

            case 11:
                if (Sprites[Sprites[index].intTemp].obj_life <= 0) {
                    Sprites[index].obj_action = 0;
                } else if (!Sprites[Sprites[index].intTemp].obj_direction) {
                    if (!Sprites[Sprites[index].intTemp].leftPoint) {
                        warOfLeft(index, Sprites[index].intTemp, x, y);
                    } else if (Sprites[Sprites[index].intTemp].leftFoeIndex == index) {

                        Sprites[index].obj_direction = true;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 5;
                    } else if (!Sprites[Sprites[index].intTemp].rightPoint) {
                        warOfRight(index, Sprites[index].intTemp, x, y);
                    } else if (Sprites[Sprites[index].intTemp].rightFoeIndex == index) {
                        Sprites[index].obj_direction = false;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 5;
                    } else if (Sprites[proIndex].obj_direction == true) {
                        Sprites[index].obj_action = 8;
                    } else {
                        Sprites[index].obj_action = 9;
                    }
                } else if (!Sprites[Sprites[index].intTemp].rightPoint) {
                    warOfRight(index, Sprites[index].intTemp, x, y);

                } else if (Sprites[Sprites[index].intTemp].rightFoeIndex == index) {
                    Sprites[index].obj_direction = false;
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 5;
                } else if (!Sprites[Sprites[index].intTemp].leftPoint) {
                    warOfLeft(index, Sprites[index].intTemp, x, y);
                } else if (Sprites[Sprites[index].intTemp].leftFoeIndex == index) {
                    Sprites[index].obj_direction = true;
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 5;
                } else if (Sprites[proIndex].obj_direction == true) {
                    Sprites[index].obj_action = 8;
                } else {
                    Sprites[index].obj_action = 9;
                }
                break;
            case 12:
                if (Sprites[Sprites[index].intTemp].obj_life <= 0) {
                    Sprites[index].obj_counter = 0;
                    if (Sprites[proIndex].obj_direction == true) {
                        Sprites[index].obj_action = 8;
                    } else {
                        Sprites[index].obj_action = 9;
                    }
                } else if (Sprites[index].collide(
                        Sprites[Sprites[index].intTemp].x
                        + Sprites[Sprites[index].intTemp].hit_move_offx - 20,
                        Sprites[Sprites[index].intTemp].y
                        + Sprites[Sprites[index].intTemp].hit_move_offy, 5, 5)
                        || Sprites[index].collide(
                        Sprites[Sprites[index].intTemp].x
                        + Sprites[Sprites[index].intTemp].hit_move_offx
                        + Sprites[Sprites[index].intTemp].hit_move_width
                        + 15, Sprites[Sprites[index].intTemp].y
                        + Sprites[Sprites[index].intTemp].hit_move_offy, 5, 5)) {
                    // A new strike starts only when the current animation has finished, and the
                    // sprite turns toward the spot it stands on.
                    if (Sprites[index].actonOver) {
                        if (Sprites[index].collide(
                                Sprites[Sprites[index].intTemp].x
                                + Sprites[Sprites[index].intTemp].hit_move_offx
                                - 20,
                                Sprites[Sprites[index].intTemp].y
                                + Sprites[Sprites[index].intTemp].hit_move_offy,
                                5, 5)) {
                            Sprites[index].obj_direction = true;
                        } else if (Sprites[index].collide(
                                Sprites[Sprites[index].intTemp].x
                                + Sprites[Sprites[index].intTemp].hit_move_offx
                                + Sprites[Sprites[index].intTemp].hit_move_width
                                + 15,
                                Sprites[Sprites[index].intTemp].y
                                + Sprites[Sprites[index].intTemp].hit_move_offy,
                                5, 5)) {
                            Sprites[index].obj_direction = false;
                        }
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 5;
                    }
                } else if (Sprites[proIndex].obj_direction == true) {
                    Sprites[index].obj_action = 8;
                } else {
                    Sprites[index].obj_action = 9;
                }
                break;
            case 13:
                if (!spritesCollide(index)) {
                    Sprites[index].obj_action = 0;
                }
                break;
        }

        // Only moving states look for overlaps and targets. Action 13 is set first, but a sighted
        // enemy overrides it with 11 in the same update.
        if ((Sprites[index].obj_action == 0)
                || (Sprites[index].obj_action == 8)
                || (Sprites[index].obj_action == 9)
                || (Sprites[index].obj_action == 10)) {
            if (spritesCollide(index)) {
                Sprites[index].obj_action = 13;
            }

            // Enemies occupy the slice from enemyIndex to enemyIndex + enemyFullCount - 1. Entries
            // marked -1 are skipped. The moving states zero intTemp first, so the exclusion test
            // below only skips slot 0 here.
            for (int i = enemyIndex; i < enemyIndex + enemyFullCount; i++) {
                if (Sprites[i].obj_action == -1) {
                    continue;
                }
                // The baobao's see box is tested against the enemy's move box. The first match in
                // slot order wins.
                if (Sprites[index].collide(x + Sprites[index].hit_see_offx, y
                        + Sprites[index].hit_see_offy,
                        Sprites[index].hit_see_width,
                        Sprites[index].hit_see_height, x + Sprites[i].x
                        + Sprites[i].hit_move_offx, y + Sprites[i].y
                        + Sprites[i].hit_move_offy,
                        Sprites[i].hit_move_width,
                        Sprites[i].hit_move_height)
                        && (Sprites[index].intTemp != i)) {
                    Sprites[index].intTemp = i;
                    Sprites[index].obj_action = 11;
                    break;
                }
            }


        }
        // too far from the hero: drop a dead one, otherwise bring it back beside the hero
        if (Math.abs(Sprites[index].x - Sprites[proIndex].x) > SCREEN_W) {
            if (Sprites[index].obj_action == 7) {
                Sprites[index].obj_action = -1;
                baobaoBoneCount--;
            } else {
                // The sprite is placed 32 px behind the sprite at proIndex, at y 110. It is then
                // nudged by obj_speed_x in that sprite's facing until clear of map cells. This
                // loop needs a non-zero obj_speed_x to end.
                Sprites[index].x = Sprites[proIndex].x - 32;
                Sprites[index].y = 110;
                while (map.cellCollides(Sprites[index], 1, x
                        + Sprites[index].hit_move_offx, y
                        + Sprites[index].hit_move_offy,
                        Sprites[index].hit_hurted_width,
                        Sprites[index].hit_move_height)) {
                    if (Sprites[proIndex].obj_direction) {
                        Sprites[index].move(Sprites[index].obj_speed_x, 0);
                    } else {
                        Sprites[index].move(-Sprites[index].obj_speed_x, 0);
                    }
                }
                if (Sprites[proIndex].obj_direction) {
                    Sprites[index].obj_action = 8;
                } else {
                    Sprites[index].obj_action = 9;
                }
            }
        }
        Sprites[index].obj_counter++;
    }

    /**
     * Steers a baby vertically toward an enemy, one obj_speed_y step per call, and starts its
     * attack once the move-box tops line up.
     */
    private void snipePoint(int indexBaby, int indexEnemy, int x, int y) {

        // Alignment is tested before this call's step, so a match reached now acts on the next
        // call. The tops only become exactly equal when the gap is a multiple of obj_speed_y. For
        // example, a gap of 6 with speed 2 closes in three steps.
        if ((Sprites[indexEnemy].hit_move_offy + Sprites[indexEnemy].y) == (Sprites[indexBaby].y + Sprites[indexBaby].hit_move_offy)) {
            // The attack action depends on obj_type: types 8 and 10 use action 5, type 9 uses 1,
            // and type 5 uses 3. Other types keep their action.
            if (Sprites[indexBaby].obj_type == 8) {
                Sprites[indexBaby].obj_counter = 0;
                Sprites[indexBaby].obj_action = 5;
            } else if (Sprites[indexBaby].obj_type == 9) {
                Sprites[indexBaby].obj_counter = 0;
                Sprites[indexBaby].obj_action = 1;
            } else if (Sprites[indexBaby].obj_type == 10) {
                Sprites[indexBaby].obj_counter = 0;
                Sprites[indexBaby].obj_action = 5;
            } else if (Sprites[indexBaby].obj_type == 5) {
                Sprites[indexBaby].obj_counter = 0;
                Sprites[indexBaby].obj_action = 3;
            }
        }
        // The baby faces right (true) only when the enemy's move box starts past the baby's right
        // edge.
        if (Sprites[indexEnemy].x + Sprites[indexEnemy].hit_move_offx > Sprites[indexBaby].x + Sprites[indexBaby].hit_move_offx + Sprites[indexBaby].hit_move_width) {
            Sprites[indexBaby].obj_direction = true;
        } else {
            Sprites[indexBaby].obj_direction = false;
        }

        if (Sprites[indexEnemy].hit_move_offy + Sprites[indexEnemy].y < Sprites[indexBaby].y + Sprites[indexBaby].hit_move_offy) {
            Sprites[indexBaby].move(0, -Sprites[indexBaby].obj_speed_y);
            // Bumping another sprite interrupts the approach. Most types return to action 0, type
            // 10 goes to 3, and type 1 waits in 13.
            if (spritesCollide(indexBaby)) {
                if (Sprites[indexBaby].obj_type == 10) {
                    Sprites[indexBaby].obj_action = 3;
                } else if (Sprites[indexBaby].obj_type == 9) {
                    Sprites[indexBaby].obj_action = 0;
                } else if (Sprites[indexBaby].obj_type == 8) {
                    Sprites[indexBaby].obj_action = 0;
                } else if (Sprites[indexBaby].obj_type == 5) {
                    Sprites[indexBaby].obj_action = 0;
                } else if (Sprites[indexBaby].obj_type == 7) {
                    Sprites[indexBaby].obj_action = 0;
                } else if (Sprites[indexBaby].obj_type == 6) {
                    Sprites[indexBaby].obj_action = 0;
                } else if (Sprites[indexBaby].obj_type == 4) {
                    Sprites[indexBaby].obj_action = 0;
                } else if (Sprites[indexBaby].obj_type == 1) {
                    Sprites[indexBaby].obj_action = 13;
                }
            }
            // A step into a blocking cell is undone, so that call makes no vertical progress.
            if (map.cellCollides(Sprites[indexBaby], 1, x
                    + Sprites[indexBaby].hit_move_offx, y
                    + Sprites[indexBaby].hit_move_offy,
                    Sprites[indexBaby].hit_move_width,
                    Sprites[indexBaby].hit_move_height)) {
                Sprites[indexBaby].move(0, Sprites[indexBaby].obj_speed_y);
            }
        }
        if (Sprites[indexEnemy].hit_move_offy + Sprites[indexEnemy].y > Sprites[indexBaby].y + Sprites[indexBaby].hit_move_offy) {
            Sprites[indexBaby].move(0, Sprites[indexBaby].obj_speed_y);
            if (spritesCollide(indexBaby)) {
                if (Sprites[indexBaby].obj_type == 10) {
                    Sprites[indexBaby].obj_action = 3;
                } else if (Sprites[indexBaby].obj_type == 9) {
                    Sprites[indexBaby].obj_action = 0;
                } else if (Sprites[indexBaby].obj_type == 8) {
                    Sprites[indexBaby].obj_action = 0;
                } else if (Sprites[indexBaby].obj_type == 7) {
                    Sprites[indexBaby].obj_action = 0;
                } else if (Sprites[indexBaby].obj_type == 6) {
                    Sprites[indexBaby].obj_action = 0;
                } else if (Sprites[indexBaby].obj_type == 4) {
                    Sprites[indexBaby].obj_action = 0;
                } else if (Sprites[indexBaby].obj_type == 1) {
                    Sprites[indexBaby].obj_action = 13;
                }
            }

            if (map.cellCollides(Sprites[indexBaby], 1, x
                    + Sprites[indexBaby].hit_move_offx, y
                    + Sprites[indexBaby].hit_move_offy,
                    Sprites[indexBaby].hit_move_width,
                    Sprites[indexBaby].hit_move_height)) {
                Sprites[indexBaby].move(0, -Sprites[indexBaby].obj_speed_y);
            }
        }
    }

}
