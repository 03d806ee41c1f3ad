import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.CommandListener;

/**
 * Main game canvas. Sprites holds every character: the hero at proIndex and the baobao slots from
 * baobaoIndex to baobaoIndex+baobaoFullCount-1.
 */
public class MainCanvas extends FullCanvas 
                        implements Runnable, CommandListener {
    /* 游戏 */
    public byte clueOnFlag = 1;
    /**
     * Added to the hero's obj_DP when an enemy hits a type 0 target.
     */
    public int item_DP = 5;
    private int proIndex;        //proIndex为勇者数组中的索引
    private int baobaoIndex;     //baobaoIndex为宝宝数组中的起始索引
    private int baobaoFullCount; //baobaoFullCount为宝宝角色的总个数
    private int zoeticEnemyCount, zoeticBaobaoCount, baobaoBoneCount;
    public static int counter;
    /* 地图 */
    private Map map = new Map();
    public SP[] Sprites = new SP[28];

    
    /**
     * Per-frame update for one enemy, run as a state machine on obj_action: 0 waits, 8 searches, 6
     * picks a side of the target, 2 is melee, 7 rechecks range after a blow, 3 is hit, 4 is dying
     * and -1 means gone. States 2, 6 and 7 index Sprites by intTemp, so it must hold a valid slot
     * while any of them is active.
     */
    public void updateEnemy2(int index) {
        int mx = map.getX(),my = map.getY();  
        /* new更新可视性 remob死亡删除 */             
        if (Sprites[index].collide(-SCREEN_W-mx,0-my,SCREEN_W*3,SCREEN_H))
            Sprites[index].Visible = true;
        else {
            // Outside a band three screens wide, from one screen left of the view to one screen
            // right of it, the enemy is removed and the live count drops. The switch then falls to
            // default for this frame.
            Sprites[index].obj_action = -1;
            zoeticEnemyCount--;
        }       
        identifyPoint(index,mx,my,proIndex,baobaoFullCount+1);
        /* 判断是否受到毒素   */ enemyHurtedByTox(index);
                    
        switch (Sprites[index].obj_action) {
            case 0:
                // Stays in state 0 while spritesCollide reports a collision. Once clear, it starts
                // looking for a target.
                if (!spritesCollide(index))
                    Sprites[index].obj_action = 8;
                break;
                
            case 2: //近身战斗
                // A dead target is forgotten and the search starts again.
                if (Sprites[Sprites[index].intTemp].obj_life <= 0) {
                    Sprites[index].intTemp = -1;  
                    Sprites[index].obj_action = 8;
                } else if (Sprites[index].actonOver) {
                    // The blow only lands if this enemy overlaps one of two 5x3 boxes beside the
                    // target's hit box. One starts 30 pixels left of its left edge, the other 25
                    // pixels past its right edge, and both sit 2 pixels below its top.
                    if (Sprites[index].collide( //检查碰撞勇者是否出现在攻击范围
                            Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx - 30,
                            Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy + 2,5,3) 
                            || Sprites[index].collide(
                            Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx 
                            + Sprites[Sprites[index].intTemp].hit_move_width + 25,
                            Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy + 2,5,3)) {
                        // 对勇者进行攻击
                        int hurtBlood = 0;
                        if (Sprites[Sprites[index].intTemp].obj_type == 0) {  
                            // Hero damage is (AP - (hero DP + item_DP)) / 5, truncated and never
                            // below 0. Example: AP 40, DP 10, item_DP 5 gives 25 / 5 = 5. AP 18
                            // gives 3 / 5 = 0, so AP must beat the total defence by at least 5 to
                            // do any harm.
                            hurtBlood = (Sprites[index].obj_AP-(Sprites[proIndex].obj_DP + item_DP)) / 5;                          
                            Sprites[Sprites[index].intTemp].obj_life -= hurtBlood>0?hurtBlood:0;
                            Sprites[Sprites[index].intTemp].obj_action = 5;
                        }
                        else if (Sprites[Sprites[index].intTemp].obj_type == 1) {
                            // A type 1 target uses its own obj_DP, with no item bonus.
                            hurtBlood = (Sprites[index].obj_AP-Sprites[Sprites[index].intTemp].obj_DP) / 5;
                            Sprites[Sprites[index].intTemp].obj_life -= hurtBlood>0?hurtBlood:0;
                            Sprites[Sprites[index].intTemp].obj_action = 1;
                        }
                    }
                    // Whether or not the blow landed, the counter restarts and state 7 rechecks
                    // the range.
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 7;
                }
                break;
                
             case 3:
                 // Life is clamped to 0 and the hero gains this enemy's reward before the dying
                 // animation starts from counter 0.
                 if (Sprites[index].obj_life <= 0) {
                    Sprites[index].obj_life = 0;
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 4;
                    Sprites[proIndex].obj_experience += Sprites[index].obj_hortationExper;
                    /*提示框显示*/
                    counter = 0;
                    // Shows the experience gained in the clue box and restarts the shared counter
                    // for its timing.
                    clueOnFlag = 3;    
                    clueOnAnnex = String.valueOf(Sprites[index].obj_hortationExper);                    
                }
                else if (Sprites[index].obj_counter == 1) {               
                    // Retargeting happens only on the update where obj_counter is 1, not on every
                    // frame spent in this state. The order is left attacker, then right attacker,
                    // then the hero.
                    if (Sprites[index].leftFoeIndex >= 0)
                        Sprites[index].intTemp = Sprites[index].leftFoeIndex;    
                    else if (Sprites[index].rightFoeIndex >= 0)
                        Sprites[index].intTemp = Sprites[index].rightFoeIndex;
                    else
                        Sprites[index].intTemp = proIndex;
                    
                    Sprites[index].obj_action = 7;
                }
                break;
            case 4:
                if (Sprites[index].actonOver) {
                    /* 掉装备 */
                    enemyDieDropItem(index);
                    /* 删去角色 */
                    Sprites[index].obj_action = -1;   //不存在状态
                    zoeticEnemyCount --;
                    /* 宝宝骨头接上 宝宝*/
                    if (baobaoBoneCount+1 > (baobaoFullCount-zoeticBaobaoCount)) {
                        // In the baobao slots, action 7 marks a bone. If one more bone would
                        // exceed the slots not held by live baobao, the first bone found is freed
                        // first. Example: 4 slots, 2 live, 2 bones gives 3 > 2, so one bone is
                        // recycled.
                        for (int i = baobaoIndex; i<baobaoIndex+baobaoFullCount;i++) {
                            if (Sprites[i].obj_action == 7) {
                                Sprites[i].obj_action = -1;
                                baobaoBoneCount--;                   
                                break;  
                            }
                        } 
                    }
                    // The first free slot (-1) becomes a bone placed 30 left and 78 above the dead
                    // enemy. With no free slot, no bone appears.
                    for (int i = baobaoIndex; i<baobaoIndex+baobaoFullCount;i++) {
                        if (Sprites[i].obj_action == -1) {
                                Sprites[i].obj_action = 7; 
                                Sprites[i].setPosition(Sprites[index].x-30,Sprites[index].y-78);
                                Sprites[i].Visible = true;
                                baobaoBoneCount++;
                            break;
                        }
                    }
                } 
                break;
            case 6: //先寻找
                // The side the target faces is tried first. A free side is approached through
                // warOfLeft or warOfRight. A side this enemy already holds turns it toward the
                // target and starts melee from counter 0. On the left side it faces right (true),
                // on the right side it faces left (false).
                if (!Sprites[Sprites[index].intTemp].obj_direction) { //勇者面向左
                    if (!Sprites[Sprites[index].intTemp].leftPoint)  
                        //勇者左边无人，则进攻左边
                        warOfLeft(index,Sprites[index].intTemp,mx,my);
                    else if (Sprites[Sprites[index].intTemp].leftFoeIndex == index) { 
                        //勇者左边已被自己占有
                        Sprites[index].obj_direction = true;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 2;
                    } 
                    else if (!Sprites[Sprites[index].intTemp].rightPoint)
                        warOfRight(index,Sprites[index].intTemp,mx,my);
                    else if (Sprites[Sprites[index].intTemp].rightFoeIndex == index) {                                           
                        Sprites[index].obj_direction = false;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 2;
                      
                    } else  { /* 左右都被该角色的宝宝占有 */
                        // Both sides are held by others, so the target is dropped and the search
                        // starts again.
                        Sprites[index].intTemp = -1;
                        Sprites[index].obj_action = 8;                   
                    }
                }
                else { //勇者面向右
                    if (!Sprites[Sprites[index].intTemp].rightPoint)  
                        //勇者右边无人，则进攻右边
                        warOfRight(index,Sprites[index].intTemp,mx,my);
                    else if (Sprites[Sprites[index].intTemp].rightFoeIndex == index) { 
                        //勇者右边已被自己占有
                        Sprites[index].obj_direction = false;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 2;
                    } 
                    else if (!Sprites[Sprites[index].intTemp].leftPoint)
                        warOfLeft(index,Sprites[index].intTemp,mx,my);
                    else if (Sprites[Sprites[index].intTemp].leftFoeIndex == index) { 
                        Sprites[index].obj_direction = true;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 2;                  
                    } else  { /* 左右都被该角色的宝宝占有 */
                        Sprites[index].intTemp = -1;
                        Sprites[index].obj_action = 8;                   
                    }
                }
                break;            
            case 7:
                // Leaves intTemp unchanged. The search in state 8 picks the next target.
                if (Sprites[Sprites[index].intTemp].obj_life <= 0)
                    Sprites[index].obj_action = 8;
                else if (Sprites[index].collide( //检查碰撞勇者是否出现在攻击范围
                        Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx-30,
                        Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy+2,5,3) 
                        || Sprites[index].collide(
                        Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx 
                        + Sprites[Sprites[index].intTemp].hit_move_width+25,
                        Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy+2,5,3)) {                   
                    // While still in range, each finished animation sends it back to state 6 to
                    // confirm its side before the next blow.
                    if (Sprites[index].actonOver) {
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 6;
                    }                    
                }            
                else {
                    // Out of range, the hero becomes the default target again and the search
                    // restarts.
                    Sprites[index].intTemp = proIndex;
                    Sprites[index].obj_action = 8;
                }    
                break;
            case 8:
                enemyFindTarget(index);
                break;
            default:
                break;
        }
        // Runs every update, even for a removed enemy. The obj_counter == 1 checks depend on this
        // step happening after the switch.
        Sprites[index].obj_counter++;
    }
    
    /**
     * Same flow as updateEnemy2, but with different action numbers: melee is 4, hit is 1 and dying
     * is 3. Keep these numbers in step with the states other code assigns to this kind of enemy.
     */
    public void updateEnemy1(int index) {
        int mx = map.getX(),my = map.getY();  
        /* new更新可视性 remob死亡删除 */             
        if (Sprites[index].collide(-SCREEN_W-mx,0-my,SCREEN_W*3,SCREEN_H))
            Sprites[index].Visible = true;
        else {
            Sprites[index].obj_action = -1;
            zoeticEnemyCount--;
        }       
        identifyPoint(index,mx,my,proIndex,baobaoFullCount+1);
        /* 判断是否受到毒素   */ enemyHurtedByTox(index);
                    
        switch (Sprites[index].obj_action) {
            case 0:
                if (!spritesCollide(index))
                    Sprites[index].obj_action = 8;
                break;
                
            case 1: 
                if (Sprites[index].obj_life <= 0) {
                    Sprites[index].obj_life = 0;
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 3;
                    Sprites[proIndex].obj_experience += Sprites[index].obj_hortationExper;
                    /*提示框显示*/
                    counter = 0;
                    clueOnFlag = 3;    
                    clueOnAnnex = String.valueOf(Sprites[index].obj_hortationExper);
                }
                else if (Sprites[index].obj_counter == 1) {               
                    if (Sprites[index].leftFoeIndex >= 0)
                        Sprites[index].intTemp = Sprites[index].leftFoeIndex;    
                    else if (Sprites[index].rightFoeIndex >= 0)
                        Sprites[index].intTemp = Sprites[index].rightFoeIndex;
                    else
                        Sprites[index].intTemp = proIndex;
                    
                    // Goes to state 7, which checks range against the chosen attacker before
                    // fighting back.
                    Sprites[index].obj_action = 7;
                }
                break;
            case 3:
                if (Sprites[index].actonOver) {
                    /* 掉装备 */
                    enemyDieDropItem(index);
                    /* 删去角色 */
                    Sprites[index].obj_action = -1;   //不存在状态
                    zoeticEnemyCount --;
                    /* 宝宝骨头接上 宝宝*/
                    if (baobaoBoneCount+1 > (baobaoFullCount-zoeticBaobaoCount)) {
                        for (int i = baobaoIndex; i<baobaoIndex+baobaoFullCount;i++) {
                            if (Sprites[i].obj_action == 7) {
                                Sprites[i].obj_action = -1;
                                baobaoBoneCount--;
                                break;  
                            }
                        }
                    }
                    for (int i = baobaoIndex; i<baobaoIndex+baobaoFullCount;i++) {
                        if (Sprites[i].obj_action == -1) {
                                Sprites[i].obj_action = 7; 
                                // This enemy's bone sits 8 left and 99 above its position, unlike
                                // the offset used by updateEnemy2.
                                Sprites[i].setPosition(Sprites[index].x-8,Sprites[index].y-99);
                                Sprites[i].Visible = true;
                                baobaoBoneCount++;
                            break;
                        }
                    }
                } 
                break;
            case 4: //近身战斗
                if (Sprites[Sprites[index].intTemp].obj_life <= 0) {
                    Sprites[index].intTemp = -1;  
                    Sprites[index].obj_action = 8;
                } else if (Sprites[index].actonOver) {            
                    if (Sprites[index].collide( //检查碰撞勇者是否出现在攻击范围
                            Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx - 30,
                            Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy + 2,5,3) 
                            || Sprites[index].collide(
                            Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx 
                            + Sprites[Sprites[index].intTemp].hit_move_width + 25,
                            Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy + 2,5,3)) {
                        // 对勇者进行攻击
                        int hurtBlood = 0;
                        if (Sprites[Sprites[index].intTemp].obj_type == 0) {  
                            // Same damage rule as updateEnemy2: (AP - (hero DP + item_DP)) / 5,
                            // floored at 0.
                            hurtBlood = (Sprites[index].obj_AP-(Sprites[proIndex].obj_DP + item_DP)) / 5;                          
                            Sprites[Sprites[index].intTemp].obj_life -= hurtBlood>0?hurtBlood:0;
                            Sprites[Sprites[index].intTemp].obj_action = 5;
                        }
                        else if (Sprites[Sprites[index].intTemp].obj_type == 1) {
                            hurtBlood = (Sprites[index].obj_AP-Sprites[Sprites[index].intTemp].obj_DP) / 5;
                            Sprites[Sprites[index].intTemp].obj_life -= hurtBlood>0?hurtBlood:0;
                            Sprites[Sprites[index].intTemp].obj_action = 1;
                        }
                    }
                    Sprites[index].obj_counter = 0;
                    Sprites[index].obj_action = 7;
                }
                break;
            case 7:              
                if (Sprites[Sprites[index].intTemp].obj_life <= 0)
                    Sprites[index].obj_action = 8;
                else if (Sprites[index].collide( //检查碰撞勇者是否出现在攻击范围
                        Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx-30,
                        Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy+2,5,3) 
                        || Sprites[index].collide(
                        Sprites[Sprites[index].intTemp].x + Sprites[Sprites[index].intTemp].hit_move_offx 
                        + Sprites[Sprites[index].intTemp].hit_move_width+25,
                        Sprites[Sprites[index].intTemp].y + Sprites[Sprites[index].intTemp].hit_move_offy+2,5,3)) {
                    
                    if (Sprites[index].actonOver) {
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 6;
                    }
                }            
                else {
                    Sprites[index].intTemp = proIndex;
                    Sprites[index].obj_action = 8;
                }
                break;      
            case 6: //先寻找
                if (!Sprites[Sprites[index].intTemp].obj_direction) { //勇者面向左
                    if (!Sprites[Sprites[index].intTemp].leftPoint)  
                        //勇者左边无人，则进攻左边
                        warOfLeft(index,Sprites[index].intTemp,mx,my);
                    else if (Sprites[Sprites[index].intTemp].leftFoeIndex == index) { 
                        Sprites[index].obj_direction = true;
                        Sprites[index].obj_counter = 0;
                        // Melee is state 4 here, not 2 as in updateEnemy2.
                        Sprites[index].obj_action = 4;

                    } else if (!Sprites[Sprites[index].intTemp].rightPoint)
                        warOfRight(index,Sprites[index].intTemp,mx,my);
                    else if (Sprites[Sprites[index].intTemp].rightFoeIndex == index) {                                           
                        Sprites[index].obj_direction = false;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 4;
                      
                    } else  { /* 左右都被该角色的宝宝占有 */
                        Sprites[index].intTemp = -1;
                        Sprites[index].obj_action = 8;                   
                    }
                }
                else { //勇者面向右
                    if (!Sprites[Sprites[index].intTemp].rightPoint)  
                        //勇者右边无人，则进攻右边
                        warOfRight(index,Sprites[index].intTemp,mx,my);
                    else if (Sprites[Sprites[index].intTemp].rightFoeIndex == index) { 
                        Sprites[index].obj_direction = false;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 4;
                    } 
                    else if (!Sprites[Sprites[index].intTemp].leftPoint)
                        warOfLeft(index,Sprites[index].intTemp,mx,my);
                    else if (Sprites[Sprites[index].intTemp].leftFoeIndex == index) { 
                        Sprites[index].obj_direction = true;
                        Sprites[index].obj_counter = 0;
                        Sprites[index].obj_action = 4;                  
                    } else  { /* 左右都被该角色的宝宝占有 */
                        Sprites[index].intTemp = -1;
                        Sprites[index].obj_action = 8;                   
                    }
                }
                break;
            case 8:
                enemyFindTarget(index);
                break;
            default:
                break;
        }
        Sprites[index].obj_counter++;
    }
    
    private String clueOnAnnex = "";
    
    public static int SCREEN_W;
    public static int SCREEN_H;
}
