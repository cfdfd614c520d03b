package cybetro.android.game.verybadroads;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import java.util.Random;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseSineInOut;

public class Route13 extends BaseGameActivity{
	
	private int quelleRoute = 13;
	
	private Scene sceneJeu;
	
	private int compteurInter = 0;
	
	private int donPneus = 0;
	private int donSuspensions = 0;
	
	private Random rand = new Random();
	private	int hasard = 0;
	
	private int max = 0;
	private int min = 0;
	private int ecart = 0;
	
	private int bestScore = 0;

	private int coins = 0;
	private Text textCoin;
	private Text textCoins;
	private int valCoin = 50;
	private TextureRegion textureCoins;
	private Sound sonCoins;
	private Sprite[] spriteCoins = new Sprite[9];
	private boolean mettreCoins = false;
	private int quelCoin = 0;
	
	private boolean plusDeJus = false;
	private int compteurFin = 30;
	
	private AnimatedSprite[] spriteSol = new AnimatedSprite[16];
	
	private int quelBloc = 0;
	private VertexBufferObjectManager vbom;
	
	private TiledTextureRegion textureChaine;
	private TiledTextureRegion textureChaine2;
	private TiledTextureRegion textureSapin;
	private AnimatedSprite[] spriteDeco = new AnimatedSprite[16];
	
	private int numeroReload = 0;
	private Line lineRecharge;
	private Rectangle recBaseVehicle;
	private Rectangle recRecharge;
	
	private Body bodyVehicle;
	
	private Entity entityAddOns;
	
	private Rectangle[] recRoue = new Rectangle[3];
	private Rectangle[] recAxe = new Rectangle[3];
	private Body[] bodyRoue = new Body[3];
	private Body[] bodyAxe = new Body[3];
	private PhysicsConnector[] connectorRoue = new PhysicsConnector[3];
	private PhysicsConnector[] connectorAxe = new PhysicsConnector[3];
	private ITextureRegion textureRoue;
	
	private Body[] bodyCanard = new Body[10];
	private int nombreCanards = 8;
	
	private float calculPneus = 0f;
	private float calculSuspensions = 0f;
	
	private boolean reussiteScoreRoute = false;
	private int scoreTotal = 0;
	private int canardsTotal = 0;
	private boolean reussiteScoreTotal = false;
	private boolean reussiteScoreTotalMega = false;
	private boolean reussiteCanardsTotal = false;
	private boolean reussiteCanardsTotalMega = false;
	
	private PhysicsWorld mPhysicsWorld;
	
	public void poserCoins(float ecartCoins1, float ecartCoins2, float ecartCoins3){
		float moitieEcartCoins1 = ecartCoins1/2f;
		float moitieEcartCoins2 = ecartCoins2/2f;
		float moitieEcartCoins3 = ecartCoins3/2f;
		
		// This flag is one-shot: each time it is set, a single call places one row of three coins
		// at x offsets -30, 0 and +30 from the current ground block.
		if(mettreCoins == true){
			mettreCoins = false;
			
			if(spriteCoins[quelCoin] == null){
				// A slot is created once and reused after that. A reused coin needs its scale and
				// alpha restored, because collecting it shrinks it to 0 and sets alpha to 0.99.
				spriteCoins[quelCoin] = new Sprite(spriteSol[quelBloc].getX()-30f, spriteSol[quelBloc].getY()+moitieEcartCoins1, 20f, 20f, textureCoins.deepCopy(), vbom);
				spriteCoins[quelCoin].setCullingEnabled(true);
				entityAddOns.attachChild(spriteCoins[quelCoin]);
			}else{
				spriteCoins[quelCoin].clearEntityModifiers();
				spriteCoins[quelCoin].setScale(1f);
				spriteCoins[quelCoin].setAlpha(1f);
				spriteCoins[quelCoin].setPosition(spriteSol[quelBloc].getX()-30f, spriteSol[quelBloc].getY()+moitieEcartCoins1);
			}
			
			// The 9 coin slots form a ring, enough for three calls of three coins each. The fourth
			// call overwrites the oldest coins.
			quelCoin++;
			if(quelCoin == 9){
				quelCoin = 0;
			}
			
			if(spriteCoins[quelCoin] == null){
				spriteCoins[quelCoin] = new Sprite(spriteSol[quelBloc].getX(), spriteSol[quelBloc].getY()+moitieEcartCoins2, 20f, 20f, textureCoins.deepCopy(), vbom);
				spriteCoins[quelCoin].setCullingEnabled(true);
				entityAddOns.attachChild(spriteCoins[quelCoin]);
			}else{
				spriteCoins[quelCoin].clearEntityModifiers();
				spriteCoins[quelCoin].setScale(1f);
				spriteCoins[quelCoin].setAlpha(1f);
				spriteCoins[quelCoin].setPosition(spriteSol[quelBloc].getX(), spriteSol[quelBloc].getY()+moitieEcartCoins2);
			}
			
			quelCoin++;
			if(quelCoin == 9){
				quelCoin = 0;
			}
			
			if(spriteCoins[quelCoin] == null){
				spriteCoins[quelCoin] = new Sprite(spriteSol[quelBloc].getX()+30f, spriteSol[quelBloc].getY()+moitieEcartCoins3, 20f, 20f, textureCoins.deepCopy(), vbom);
				spriteCoins[quelCoin].setCullingEnabled(true);
				entityAddOns.attachChild(spriteCoins[quelCoin]);
			}else{
				spriteCoins[quelCoin].clearEntityModifiers();
				spriteCoins[quelCoin].setScale(1f);
				spriteCoins[quelCoin].setAlpha(1f);
				spriteCoins[quelCoin].setPosition(spriteSol[quelBloc].getX()+30f, spriteSol[quelBloc].getY()+moitieEcartCoins3);
			}
			
			quelCoin++;
			if(quelCoin == 9){
				quelCoin = 0;
			}
		}
	}
	
	public void poserDeco(float ecartDeco, float ecartDecoChaine, boolean presenceDeco, boolean chaine){
		if(presenceDeco == true){
			float moitieEcartDeco = ecartDeco/2;
			float moitieEcartDecoChaine = ecartDecoChaine/2;
			
			if(chaine == true){
				max = 2;
				min = 0;
				ecart = max - min;
				// nextInt(ecart) + min gives values from min to max - 1, so this picks 0 or 1, one
				// of the two chain textures.
				hasard = rand.nextInt(ecart) + min;
				
				if(hasard == 0){
					// The y offset of 250 is half the sprite's 500 height.
					spriteDeco[quelBloc] = new AnimatedSprite(spriteSol[quelBloc].getX()+moitieEcartDeco, spriteSol[quelBloc].getY()+moitieEcartDecoChaine+250f, 20f, 500f, textureChaine.deepCopy(), vbom);
				}else{
					spriteDeco[quelBloc] = new AnimatedSprite(spriteSol[quelBloc].getX()+moitieEcartDeco, spriteSol[quelBloc].getY()+moitieEcartDecoChaine+250f, 20f, 500f, textureChaine2.deepCopy(), vbom);
				}
				
				// Even-numbered blocks are mirrored so neighbouring decorations don't all face the
				// same way.
				if(quelBloc%2 == 0){
					spriteDeco[quelBloc].setFlippedHorizontal(true);
				}
				sceneJeu.attachChild(spriteDeco[quelBloc]);
				spriteDeco[quelBloc].setIgnoreUpdate(true);
				spriteDeco[quelBloc].setCullingEnabled(true);
				spriteDeco[quelBloc].setRotationCenterY(0f);
				max = 1;
				min = -1;
				ecart = max - min;
				// This gives a tilt of -1 or 0 degrees; +1 is never chosen.
				hasard = rand.nextInt(ecart) + min;
				spriteDeco[quelBloc].setRotation(hasard);
			}else{
				max = 3;
				min = 0;
				ecart = max - min;
				hasard = rand.nextInt(ecart) + min;
				
				// hasard is 0, 1 or 2, so a tree appears on about two blocks in three.
				if(hasard != 0){
					spriteDeco[quelBloc] = new AnimatedSprite(spriteSol[quelBloc].getX()+moitieEcartDeco, spriteSol[quelBloc].getY()+moitieEcartDecoChaine+91.25f, 100f, 182.5f, textureSapin.deepCopy(), vbom);
					
					if(quelBloc%2 == 0){
						spriteDeco[quelBloc].setFlippedHorizontal(true);
					}
					sceneJeu.attachChild(spriteDeco[quelBloc]);
					spriteDeco[quelBloc].setIgnoreUpdate(true);
					spriteDeco[quelBloc].setCullingEnabled(true);
					spriteDeco[quelBloc].setRotationCenterY(0f);
					max = 10;
					min = -10;
					ecart = max - min;
					// The tilt ranges from -10 to 9 degrees.
					hasard = rand.nextInt(ecart) + min;
					spriteDeco[quelBloc].setRotation(hasard);
					spriteDeco[quelBloc].setScaleCenterY(0f);
					max = 11;
					min = 8;
					ecart = max - min;
					// The scale is 8, 9 or 10 divided by 10, giving 0.8, 0.9 or 1.0.
					hasard = rand.nextInt(ecart) + min;
					spriteDeco[quelBloc].setScale(hasard/10f);
				}
			}
		}
	}

	public void rechargeVehicle(float rechargeX, float rechargeY){
		// This is a hidden 18 by 2 marker. Its coordinates are relative to the vehicle base it is
		// attached to.
		recRecharge = new Rectangle(rechargeX, rechargeY, 9f*2f, 1f*2f, vbom);
		recBaseVehicle.attachChild(recRecharge);
		recRecharge.setVisible(false);
		recRecharge.setIgnoreUpdate(true);
	}
	
	public void rechargerCaisse(){
		// Reloading happens only while the vehicle's horizontal speed is strictly between -2 and
		// 2, and each line is used once because it is detached and nulled at the end.
		if(lineRecharge != null){
			if(bodyVehicle.getLinearVelocity().x < 2f && bodyVehicle.getLinearVelocity().x > -2f){
				for(int i=0;i< bodyCanard.length;i++){
					// Only the first empty duck slot is filled; setting i to 100 ends the loop. If
					// all 10 slots are taken, no duck is added but the line is still used up.
					if(bodyCanard[i] == null){
						spriteDeco[numeroReload].setCurrentTileIndex(15);
						
						// The new duck appears 163 units below the first point of the line.
						canard(i, lineRecharge.getX1(), lineRecharge.getY1()-163f);
						nombreCanards++;
						i=100;
					}
				}

				// Getting a reload restores the end countdown to its starting value of 30 and
				// clears the out-of-fuel flag.
				compteurFin = 30;
				
				plusDeJus = false;
				
				lineRecharge.detachSelf();
				lineRecharge.dispose();
				lineRecharge = null;
			}
		}
	}
	
	public void recupererCoins(int quelCoin){
		// Alpha exactly 1 means not yet collected. Dropping it to 0.99 makes any later contact
		// with this coin ignored until poserCoins resets it.
		if(spriteCoins[quelCoin].getAlpha() == 1f){
			spriteCoins[quelCoin].setAlpha(0.99f);
			spriteCoins[quelCoin].registerEntityModifier(new ScaleModifier(0.12f, 1.2f, 0f, EaseBackIn.getInstance()));
			sonCoins.play();
			
			// With valCoin at 50, the highest total reachable is 99999948 + 50 = 99999998, so the
			// count stays within 8 digits.
			if(coins <99999949){
				coins += valCoin;
			}
			textCoin.setText("+"+valCoin);
			textCoin.setPosition(spriteCoins[quelCoin].getX(), spriteCoins[quelCoin].getY()+10f);
			textCoin.clearEntityModifiers();
			textCoin.registerEntityModifier(new ParallelEntityModifier(new MoveYModifier(0.4f, spriteCoins[quelCoin].getY()+10f, spriteCoins[quelCoin].getY()+50f, EaseSineInOut.getInstance()), new SequenceEntityModifier(new ScaleModifier(0.1f, 0f, 0.2f, EaseSineInOut.getInstance()), new ScaleModifier(0.2f, 0.2f, 0.2f, EaseSineInOut.getInstance()), new ScaleModifier(0.1f, 0.2f, 0f, EaseSineInOut.getInstance()))));
			
			if(textCoins != null){
				textCoins.setText(coins+" "+getText(R.string.coinsUI));
			}
		}
	}
	
	public void retourMenu(){
		Intent intent = new Intent(Route13.this, Menu.class);
		// If a Menu is already in the task, everything above it is cleared; finish() then ends
		// this route.
		intent.setFlags((Intent.FLAG_ACTIVITY_CLEAR_TOP));
		startActivity(intent);
		finish();
	}

	public void roue(int quelleRoue, float emplacementRoueX, float emplacementRoueY, float roueTailleX, float ratioSuspensions){
		calculPneus = 0.2f;
		// Each tyre level multiplies friction by 4.5^0.1 (about 1.162); the *100 and /100 cancel
		// out. So 0 levels gives 0.2 and 10 levels gives 0.2 * 4.5 = 0.9.
		for(int i=0;i<donPneus;i++){
			calculPneus += (calculPneus*((Math.pow(4.5, 0.1f)-1)*100))/100;
		}
		
		FixtureDef FixtureDefRoue = new FixtureDef();
		FixtureDefRoue.density = 0.5f;
		FixtureDefRoue.friction = calculPneus;
		FixtureDefRoue.restitution = 0.2f;
		// Wheels and axles share the negative group -2, so Box2D never lets them collide with each
		// other.
		FixtureDefRoue.filter.groupIndex = -2;
		
		recRoue[quelleRoue] = new Rectangle(emplacementRoueX, emplacementRoueY, roueTailleX, roueTailleX, vbom);
		// 100 is the pixels-per-metre ratio. It must match the connectors below and every other
		// body in this world.
		bodyRoue[quelleRoue] = PhysicsFactory.createCircleBody(mPhysicsWorld, recRoue[quelleRoue], BodyDef.BodyType.DynamicBody, FixtureDefRoue, 100f);
		connectorRoue[quelleRoue] = new PhysicsConnector(recRoue[quelleRoue], bodyRoue[quelleRoue], true, true, 100f);
		mPhysicsWorld.registerPhysicsConnector(connectorRoue[quelleRoue]);
		recRoue[quelleRoue].setAlpha(0f);
		bodyRoue[quelleRoue].setUserData("roue");
		sceneJeu.attachChild(recRoue[quelleRoue]);
		// The wheel image is a child of the invisible physics rectangle, so it is placed at the
		// rectangle's local centre.
		Sprite spriteRoue = new Sprite(roueTailleX/2, roueTailleX/2, roueTailleX, roueTailleX, textureRoue.deepCopy(), vbom);
		recRoue[quelleRoue].attachChild(spriteRoue);
		
		calculSuspensions = 0.04f;
		// Each suspension level multiplies axle density by 1.5^0.1, so 10 levels gives 0.04 * 1.5
		// = 0.06.
		for(int j=0;j<donSuspensions;j++){
			calculSuspensions += (calculSuspensions*((Math.pow(1.5, 0.1f)-1)*100))/100;
		}

		FixtureDef FixtureDefAxeSuspensions = new FixtureDef();
		FixtureDefAxeSuspensions.density = calculSuspensions;
		FixtureDefAxeSuspensions.friction = 3f;
		FixtureDefAxeSuspensions.restitution = 0.3f;
		FixtureDefAxeSuspensions.filter.groupIndex = -2;
		
		// The axle is roueTailleX / ratioSuspensions wide, so ratioSuspensions must not be 0.
		recAxe[quelleRoue] = new Rectangle(emplacementRoueX, emplacementRoueY, roueTailleX/ratioSuspensions, roueTailleX/ratioSuspensions, vbom);
		bodyAxe[quelleRoue] = PhysicsFactory.createBoxBody(mPhysicsWorld, recAxe[quelleRoue], BodyDef.BodyType.DynamicBody, FixtureDefAxeSuspensions, 100f);
		connectorAxe[quelleRoue] = new PhysicsConnector(recAxe[quelleRoue], bodyAxe[quelleRoue], true, true, 100f);
		mPhysicsWorld.registerPhysicsConnector(connectorAxe[quelleRoue]);
	}
	
	@SuppressLint("WorldReadableFiles")
	@SuppressWarnings("deprecation")
	public void sauvegarde(){
		SharedPreferences sauvegarde = getSharedPreferences("savesJeu",MODE_WORLD_READABLE);
		SharedPreferences.Editor editSauvegarde = sauvegarde.edit();
		editSauvegarde.putInt("coins", coins);
		// The best score is stored per route, so here it is saved under "bestScore13".
		editSauvegarde.putInt("bestScore"+quelleRoute, bestScore);
		editSauvegarde.putInt("scoreTotal", scoreTotal);
		editSauvegarde.putInt("canardsTotal", canardsTotal);
		// commit() writes synchronously. All of these methods share the "savesJeu" file, so each
		// call overwrites only the keys it writes.
		editSauvegarde.commit();
	}
	
	@SuppressLint("WorldReadableFiles")
	@SuppressWarnings("deprecation")
	public void sauvegardeInter(){
		SharedPreferences sauvegarde = getSharedPreferences("savesJeu",MODE_WORLD_READABLE);
		SharedPreferences.Editor editSauvegarde = sauvegarde.edit();
		editSauvegarde.putInt("compteurInter", compteurInter);
		editSauvegarde.commit();
	}
	
	@SuppressLint("WorldReadableFiles")
	@SuppressWarnings("deprecation")
	public void sauvegardeRetour(){
		SharedPreferences sauvegarde = getSharedPreferences("savesJeu",MODE_WORLD_READABLE);
		SharedPreferences.Editor editSauvegarde = sauvegarde.edit();
		editSauvegarde.putInt("retourMenu", 5);
		editSauvegarde.commit();
	}
	
	@SuppressLint("WorldReadableFiles")
	@SuppressWarnings("deprecation")
	public void sauvegardeReussites(){
		SharedPreferences sauvegarde = getSharedPreferences("savesJeu",MODE_WORLD_READABLE);
		SharedPreferences.Editor editSauvegarde = sauvegarde.edit();
		editSauvegarde.putBoolean("reussiteScoreRoute"+quelleRoute, reussiteScoreRoute);
		editSauvegarde.putInt("scoreTotal", scoreTotal);
		editSauvegarde.putInt("canardsTotal", canardsTotal);
		editSauvegarde.putBoolean("reussiteScoreTotal", reussiteScoreTotal);
		editSauvegarde.putBoolean("reussiteScoreTotalMega", reussiteScoreTotalMega);
		editSauvegarde.putBoolean("reussiteCanardsTotal", reussiteCanardsTotal);
		editSauvegarde.putBoolean("reussiteCanardsTotalMega", reussiteCanardsTotalMega);
		editSauvegarde.commit();
	}
}
