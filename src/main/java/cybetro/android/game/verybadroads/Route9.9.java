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
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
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
import org.andengine.util.modifier.ease.EaseBackInOut;
import org.andengine.util.modifier.ease.EaseSineInOut;

public class Route9 extends BaseGameActivity {

	private static final int[] quelleDeco;
	private static final long[] vitesseCanard;

	private Sound sonCoins;										//son de récup' coins
	private Scene sceneJeu;

	private Text textCoin;											//texte flottant des coins récupérés
	private Text textCoins;
	private Line lineRecharge;										//ligne d'arrêt pour recharger la caisse
	private Rectangle recBaseVehicle;
	private Rectangle recRecharge;									//rectangle invisible pour détecter le véhicule arrêté et signaler la recharge

	private TextureRegion textureCoins;								//texture des coins
	private ITextureRegion textureRoue;
	private TiledTextureRegion textureSol0;							//textures des blocs
	private TiledTextureRegion textureSol1;
	private TiledTextureRegion textureSol2;
	private TiledTextureRegion textureArbre;
	private TiledTextureRegion textureBuisson;
	private TiledTextureRegion textureStatue;
	private TiledTextureRegion textureFee0;							//textures des fées
	private TiledTextureRegion textureFee1;
	private Body bodyVehicle;										//le corps du véhicule
	private VertexBufferObjectManager vbom;
	private PhysicsWorld mPhysicsWorld;

	private int quelleRoute = 9;//ID DE LA ROUTE
	private int compteurInter = 0;
	private int donPneus = 0;												//nombre d'améliorations des pneus/suspensions
	private int donSuspensions = 0;
	private Random rand = new Random();								//nombre aléatoire
	private int hasard = 0;
	private int max = 0;
	private int min = 0;
	private int ecart = 0;
	private int bestScore = 0;										//meilleur score

	private int coins = 0;											//nombre de coins accumulés
	private Sprite[] spriteCoins = new Sprite[9];					//les coins à récupérer
	private boolean mettreCoins = false;							//fixe si oui ou non ça peut mettre oun coin sur cette case
	private int quelCoin = 0;										//quel coin de la liste (9 max)

	private boolean plusDeJus = false;
	private int compteurFin = 30;									//compteur après arrêt pour le rechargement de la caisse

	private AnimatedSprite[] spriteSol = new AnimatedSprite[16];	//blocs de sol
	private AnimatedSprite[] recSol = new AnimatedSprite[16];		//recouvrement des blocs de sol
	private int quelBloc = 0;										//quel bloc de la liste
	private float blocX = 0;										//position X des blocs
	private float blocY = 0;										//position Y des blocs

	private AnimatedSprite[] spriteDeco = new AnimatedSprite[16];	//décors des blocs
	private int ancienneDeco = 0;

	private int numeroReload = 0;

	private Rectangle[] recRoue = new Rectangle[3];							//les roues
	private Rectangle[] recAxe = new Rectangle[3];

	private Body[] bodyRoue = new Body[3];
	private Body[] bodyAxe = new Body[3];
	private PhysicsConnector[] connectorRoue = new PhysicsConnector[3];
	private PhysicsConnector[] connectorAxe = new PhysicsConnector[3];

	private Body[] bodyCanard = new Body[10];				//canards (10 max)

	private int nombreCanards = 8;			//nombre de canards sur le véhicule
	private float calculPneus = 0;			//calcul du bonus de friction dû aux améliorations
	private float calculSuspensions = 0;	//calcul de la densité des axes due aux améliorations

	private boolean reussiteScoreRoute = false;
	private int scoreTotal = 0;
	private int canardsTotal = 0;
	private boolean reussiteScoreTotal = false;
	private boolean reussiteScoreTotalMega = false;
	private boolean reussiteCanardsTotal = false;
	private boolean reussiteCanardsTotalMega = false;

	private Entity entityAddOns;

	private float feeXa = 0;		//positions et valeurs d'animation des fées (pour départ/arrivée)
	private float feeXb = 0;
	private float feeYa = 0;
	private float feeYb = 0;

	private int valCoin = 50;

	public void poserCoins(float ecartHaut, float ecartMilieu, float ecartBas) {//poser les coins sur les blocs
		// The offsets are halved before use, and the coins sit 30 px left of, on, and right of the
		// block centre.
		ecartHaut = ecartHaut/2;
		ecartMilieu = ecartMilieu/2;
		ecartBas = ecartBas/2;
		if(mettreCoins)
		{
			mettreCoins = false;
			//coin 1
			if (spriteCoins[quelCoin] == null) {
				spriteCoins[quelCoin] = new Sprite(spriteSol[quelBloc].getX() - 30,
						spriteSol[quelBloc].getY() + ecartHaut,
						20, 20, textureCoins.deepCopy(), vbom);
				spriteCoins[quelCoin].setCullingEnabled(true);
				entityAddOns.attachChild(spriteCoins[quelCoin]);
			} else {
				// A reused coin may still be shrinking from a pickup. Clearing it and restoring
				// scale and alpha to 1 makes it collectable again.
				spriteCoins[quelCoin].clearEntityModifiers();
				spriteCoins[quelCoin].setScale(1);
				spriteCoins[quelCoin].setAlpha(1);
				spriteCoins[quelCoin]
						.setPosition(spriteSol[quelBloc].getX() - 30,
								spriteSol[quelBloc].getY() + ecartHaut);
			}
			// quelCoin cycles through the 9 coin slots, so each block's three coins reuse the
			// oldest sprites.
			quelCoin++;
			if(quelCoin==9)
			{
				quelCoin = 0;
			}
			//coin 2
			if (spriteCoins[quelCoin] == null) {
				spriteCoins[quelCoin] = new Sprite(spriteSol[quelBloc].getX(),
						spriteSol[quelBloc].getY() + ecartMilieu,
						20, 20, textureCoins.deepCopy(), vbom);
				spriteCoins[quelCoin].setCullingEnabled(true);
				entityAddOns.attachChild(spriteCoins[quelCoin]);
			} else {
				spriteCoins[quelCoin].clearEntityModifiers();
				spriteCoins[quelCoin].setScale(1);
				spriteCoins[quelCoin].setAlpha(1);
				spriteCoins[quelCoin]
						.setPosition(spriteSol[quelBloc].getX(),
								spriteSol[quelBloc].getY() + ecartMilieu);
			}
			quelCoin++;
			if(quelCoin==9)
			{
				quelCoin = 0;
			}
			//coin 3
			if (spriteCoins[quelCoin] == null) {
				spriteCoins[quelCoin] = new Sprite(spriteSol[quelBloc].getX() + 30,
						spriteSol[quelBloc].getY() + ecartBas,
						20, 20, textureCoins.deepCopy(), vbom);
				spriteCoins[quelCoin].setCullingEnabled(true);
				entityAddOns.attachChild(spriteCoins[quelCoin]);
			} else {
				spriteCoins[quelCoin].clearEntityModifiers();
				spriteCoins[quelCoin].setScale(1);
				spriteCoins[quelCoin].setAlpha(1);
				spriteCoins[quelCoin]
						.setPosition(spriteSol[quelBloc].getX() + 30,
								spriteSol[quelBloc].getY() + ecartBas);
			}
			quelCoin++;
			if(quelCoin==9)
			{
				quelCoin = 0;
			}
		}
	}

	public void poserDeco(float vitesseDeco, float ecartHaut, boolean options) {//poser la déco sur les blocs
		if(options)
		{
			vitesseDeco = vitesseDeco/2;
			ecartHaut = ecartHaut/2;

			// Redraws until the decoration differs from the previous one. Types 0 and 4 are exempt
			// and may repeat.
			do
			{
				max = quelleDeco.length;
				min = 0;
				ecart = max - min;
				hasard = rand.nextInt(ecart) + min;
			}
			while(ancienneDeco == quelleDeco[hasard] && quelleDeco[hasard] != 0 && quelleDeco[hasard] != 4);

			ancienneDeco = quelleDeco[hasard];

			if (quelleDeco[hasard] == 0) {
				spriteDeco[quelBloc] = new AnimatedSprite(spriteSol[quelBloc]
						.getX() + vitesseDeco,
						spriteSol[quelBloc].getY() + ecartHaut + 99,
						126, 198, textureArbre.deepCopy(), vbom);
				// Blocks with an even index are mirrored, so neighbouring decorations don't all
				// face the same way.
				if (quelBloc % 2 == 0) {
					spriteDeco[quelBloc].setFlippedHorizontal(true);
				}
				sceneJeu.attachChild(spriteDeco[quelBloc]);
				// Static decorations skip updates. Fairies keep updating because they animate and
				// move.
				spriteDeco[quelBloc].setIgnoreUpdate(true);
			} else if (quelleDeco[hasard] == 1) {
				spriteDeco[quelBloc] = new AnimatedSprite(spriteSol[quelBloc]
						.getX() + vitesseDeco,
						spriteSol[quelBloc].getY() + ecartHaut + 35.75f,
						89, 71.5f, textureBuisson.deepCopy(), vbom);
				if (quelBloc % 2 == 0) {
					spriteDeco[quelBloc].setFlippedHorizontal(true);
				}
				sceneJeu.attachChild(spriteDeco[quelBloc]);
				spriteDeco[quelBloc].setIgnoreUpdate(true);
			} else if (quelleDeco[hasard] == 2) {
				spriteDeco[quelBloc] = new AnimatedSprite(spriteSol[quelBloc]
						.getX() + vitesseDeco,
						spriteSol[quelBloc].getY() + ecartHaut + 66.5f,
						89, 133, textureStatue.deepCopy(), vbom);
				if (quelBloc % 2 == 0) {
					spriteDeco[quelBloc].setFlippedHorizontal(true);
				}
				sceneJeu.attachChild(spriteDeco[quelBloc]);
				spriteDeco[quelBloc].setIgnoreUpdate(true);
			} else if (quelleDeco[hasard] == 3) {
				if (quelBloc % 2 == 0) {
					spriteDeco[quelBloc] = new AnimatedSprite(spriteSol[quelBloc]
							.getX() + vitesseDeco,
							spriteSol[quelBloc].getY() + ecartHaut + 100,
							15.333333f, 16.25f, textureFee0.deepCopy(), vbom);
				} else {
					spriteDeco[quelBloc] = new AnimatedSprite(spriteSol[quelBloc]
							.getX() + vitesseDeco,
							spriteSol[quelBloc].getY() + ecartHaut + 100,
							15.333333f, 16.25f, textureFee1.deepCopy(), vbom);
				}
				sceneJeu.attachChild(spriteDeco[quelBloc]);
			}

			// hasard still holds the decoration index here and is only overwritten below, so this
			// test and the one on the next branch read the chosen type.
			if (spriteDeco[quelBloc] != null && quelleDeco[hasard] != 3) {
				spriteDeco[quelBloc].setCullingEnabled(true);
				spriteDeco[quelBloc].setRotationCenterY(0);
				max = 5;
				min = -5;
				ecart = max - min;
				// nextInt(ecart)+min gives min to max-1, so the tilt is -5 to 4 degrees.
				hasard = rand.nextInt(ecart) + min;
				spriteDeco[quelBloc].setRotation(hasard);
			} else if (spriteDeco[quelBloc] != null && quelleDeco[hasard] == 3) {
				spriteDeco[quelBloc].setCullingEnabled(true);
				max = 80;
				min = -80;
				ecart = max - min;
				// The fairy drifts between two random points. X offsets run from -80 to 79 and Y
				// offsets from 60 to 159 relative to the block.
				feeXa = rand.nextInt(ecart) + min;
				max = 80;
				min = -80;
				ecart = max - min;
				feeXb = rand.nextInt(ecart) + min;
				max = 160;
				min = 60;
				ecart = max - min;
				feeYa = rand.nextInt(ecart) + min;
				max = 160;
				min = 60;
				ecart = max - min;
				feeYb = rand.nextInt(ecart) + min;
				max = 30;//temps qui mettra l'animation à se jouer
				min = 10;
				ecart = max - min;
				// Reused as the leg duration in tenths of a second: 10..29 gives 1.0 to 2.9 s.
				hasard = rand.nextInt(ecart) + min;
				spriteDeco[quelBloc].animate(vitesseCanard, 0, 1, true);
				// The second leg runs b back to a, so each loop ends where it started and repeats
				// without a jump.
				spriteDeco[quelBloc]
						.registerEntityModifier(new LoopEntityModifier(
								new SequenceEntityModifier(
										new ParallelEntityModifier(
												new MoveXModifier(hasard / 10f,
														spriteSol[quelBloc].getX()
																+ feeXa,
														spriteSol[quelBloc].getX()
																+ feeXb,
														EaseSineInOut.getInstance()),
												new MoveYModifier(hasard / 10f,
														spriteSol[quelBloc].getY()
																+ feeYa,
														spriteSol[quelBloc].getY()
																+ feeYb,
														EaseBackInOut.getInstance())),
										new ParallelEntityModifier(
												new MoveXModifier(hasard / 10f,
														spriteSol[quelBloc].getX()
																+ feeXb,
														spriteSol[quelBloc].getX()
																+ feeXa,
														EaseSineInOut.getInstance()),
												new MoveYModifier(hasard / 10f,
														spriteSol[quelBloc].getY()
																+ feeYb,
														spriteSol[quelBloc].getY()
																+ feeYa,
														EaseBackInOut.getInstance())))));
			}
		}
	}

	public void rechargeVehicle(float x, float y)
	{
		// The invisible 18x2 strip is placed in the vehicle base's local coordinates, so it moves
		// with the vehicle.
		recRecharge = new Rectangle(x, y, 18, 2, vbom);
		recBaseVehicle.attachChild(recRecharge);
		recRecharge.setVisible(false);
		recRecharge.setIgnoreUpdate(true);
	}

	/**
	 * Only acts while a stop line exists and the vehicle's horizontal speed is strictly between -2
	 * and 2. It then refills the first empty duck slot and removes the line, so each line refills
	 * at most once. If all 10 slots are full, no duck is added but the line is still consumed.
	 */
	public void rechargerCaisse(){//recharge un canard sur le véhicule quand il est arrêté
		if(lineRecharge != null && bodyVehicle.getLinearVelocity().x <2 && bodyVehicle.getLinearVelocity().x >-2)
		{
			for(int n=0; n<10; n++)
			{
				if(bodyCanard[n] == null)
				{
					spriteDeco[numeroReload].setCurrentTileIndex(15);
					canard(n, lineRecharge.getX1(), lineRecharge.getY1()-163);
					nombreCanards++;
					// Setting n past 10 ends the loop, so only one duck is added per stop.
					n = 100;
				}
			}
			compteurFin = 30;
			plusDeJus = false;
			lineRecharge.detachSelf();
			lineRecharge.dispose();
			lineRecharge = null;
		}
	}

	public void recupererCoins(int quelCoin)
	{
		// Alpha 1 marks a coin as not yet collected. Dropping it to 0.99 stops a second pickup
		// while it shrinks away.
		if(spriteCoins[quelCoin].getAlpha()==1){
			spriteCoins[quelCoin].setAlpha(0.99f);
			spriteCoins[quelCoin].registerEntityModifier(new ScaleModifier(0.12f, 1.2f, 0, EaseBackIn.getInstance()));
			sonCoins.play();

			// With valCoin at 50, the largest total reached is 99999948 + 50 = 99999998.
			if(coins<99999949)
				coins+=valCoin;

			textCoin.setText("+" + valCoin);
			textCoin.setPosition(spriteCoins[quelCoin].getX(), spriteCoins[quelCoin].getY()+10);
			textCoin.clearEntityModifiers();
			textCoin.registerEntityModifier(new ParallelEntityModifier(new MoveYModifier(0.4f, spriteCoins[quelCoin].getY()+10,
					spriteCoins[quelCoin].getY()+50, EaseSineInOut.getInstance()),
					new SequenceEntityModifier(new ScaleModifier(0.1f, 0, 0.2f, EaseSineInOut.getInstance()),
							new ScaleModifier(0.2f, 0.2f, 0.2f, EaseSineInOut.getInstance()),
							new ScaleModifier(0.1f, 0.2f, 0, EaseSineInOut.getInstance()))));
			if(textCoins!=null)
				textCoins.setText(coins + " " + getText(R.string.coinsUI));
		}
	}

	public void retourMenu()
	{
		Intent intent = new Intent(this,Menu.class);
		// CLEAR_TOP returns to an existing Menu and drops the activities above it. finish() also
		// closes this one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
		startActivity(intent);
		finish();
	}

	public void roue(int num, float X, float Y, float tailleRoue, float proportion)//roue
	{
		calculPneus = 0.2f;
		// Each tyre upgrade multiplies friction by 4.5^0.1 (about 1.1307). For example, two
		// upgrades give 0.2 * 1.1307² ≈ 0.256.
		for(int n=0; n<donPneus; n++)//calcul le bonus de friction dû au nombre d'améliorations des pneus
			calculPneus += calculPneus*((Math.pow(4.5,0.1f)-1)*100)/100;

		FixtureDef FDRoue = new FixtureDef();
		FDRoue.density = 0.5f;
		FDRoue.friction = calculPneus;
		FDRoue.restitution = 0.2f;
		// In Box2D, fixtures sharing a negative group index never collide, so wheels and axles
		// pass through each other.
		FDRoue.filter.groupIndex = -2;
		recRoue[num] = new Rectangle(X, Y, tailleRoue, tailleRoue, vbom);

		bodyRoue[num] = PhysicsFactory.createCircleBody(mPhysicsWorld, recRoue[num],
				BodyDef.BodyType.DynamicBody, FDRoue, 100);
		connectorRoue[num] = new PhysicsConnector(recRoue[num], bodyRoue[num],
				true, true, 100);
		mPhysicsWorld.registerPhysicsConnector(connectorRoue[num]);
		// The physics rectangle is invisible. The wheel image is attached as a child centred at
		// half its size.
		recRoue[num].setAlpha(0);
		bodyRoue[num].setUserData("roue");

		sceneJeu.attachChild(recRoue[num]);
		Sprite imageRoue = new Sprite(tailleRoue/2, tailleRoue/2, tailleRoue, tailleRoue,
				textureRoue.deepCopy(), vbom);
		recRoue[num].attachChild(imageRoue);

		calculSuspensions = 0.04f;
		// Each suspension upgrade multiplies axle density by 1.5^0.1 (about 1.0414). For example,
		// two upgrades give 0.04 * 1.0414² ≈ 0.0434.
		for(int n=0; n<donSuspensions; n++)//calcul la densité des axes selon le nombre d'améliorations des suspensions
			calculSuspensions += calculSuspensions*((Math.pow(1.5,0.1f)-1)*100)/100;

		FixtureDef FDAxe1 = new FixtureDef();
		FDAxe1.density = calculSuspensions;
		FDAxe1.friction = 3.0f;
		FDAxe1.restitution = 0.3f;
		FDAxe1.filter.groupIndex = -2;

		recAxe[num] = new Rectangle(X, Y, tailleRoue/proportion, tailleRoue/proportion, vbom);
		bodyAxe[num] = PhysicsFactory.createBoxBody(mPhysicsWorld, recAxe[num],
				BodyDef.BodyType.DynamicBody, FDAxe1,	100);
		connectorAxe[num] = new PhysicsConnector(recAxe[num], bodyAxe[num],
				true, true, 100);
		mPhysicsWorld.registerPhysicsConnector(connectorAxe[num]);
	}

	@SuppressLint("WorldReadableFiles")
	public void sauvegarde()
	{
		SharedPreferences.Editor finEdit = getSharedPreferences("savesJeu",
				MODE_WORLD_READABLE).edit();
		finEdit.putInt("coins", coins);
		// The best score is stored per road. With quelleRoute 9, the key is "bestScore9". All
		// saves share the "savesJeu" file.
		finEdit.putInt("bestScore"+quelleRoute, bestScore);

		finEdit.putInt("scoreTotal", scoreTotal);
		finEdit.putInt("canardsTotal", canardsTotal);

		// commit() writes synchronously, so the values are on disk before the next step runs.
		finEdit.commit();
	}

	@SuppressLint("WorldReadableFiles")
	public void sauvegardeInter()
	{
		SharedPreferences.Editor finEdit = getSharedPreferences("savesJeu",
				MODE_WORLD_READABLE).edit();
		finEdit.putInt("compteurInter", compteurInter);
		finEdit.commit();
	}

	@SuppressLint("WorldReadableFiles")
	public void sauvegardeRetour()
	{
		SharedPreferences.Editor finEdit = getSharedPreferences("savesJeu",
				MODE_WORLD_READABLE).edit();
		finEdit.putInt("retourMenu", 5);
		finEdit.commit();
	}

	@SuppressLint("WorldReadableFiles")
	public void sauvegardeReussites()
	{
		SharedPreferences.Editor finEdit = getSharedPreferences("savesJeu",
				MODE_WORLD_READABLE).edit();
		finEdit.putBoolean("reussiteScoreRoute"+quelleRoute, reussiteScoreRoute);

		finEdit.putInt("scoreTotal", scoreTotal);
		finEdit.putInt("canardsTotal", canardsTotal);

		finEdit.putBoolean("reussiteScoreTotal", reussiteScoreTotal);
		finEdit.putBoolean("reussiteScoreTotalMega", reussiteScoreTotalMega);
		finEdit.putBoolean("reussiteCanardsTotal", reussiteCanardsTotal);
		finEdit.putBoolean("reussiteCanardsTotalMega", reussiteCanardsTotalMega);

		finEdit.commit();
	}

	public void textureBloc(int quelTexture, boolean estMiroir, int recouvrement) {//ajout des blocs
		// quelTexture selects a sheet of 16 tiles: 0-15, 16-31 and 32-47. For example, 20 becomes
		// sheet 1, tile 4. Values of 48 or more create no new sprite.
		if (quelTexture < 16) {
			spriteSol[quelBloc] = new AnimatedSprite(blocX, blocY, 128, 125,
					textureSol0.deepCopy(), vbom);
			spriteSol[quelBloc].setCurrentTileIndex(quelTexture);
		} else if (quelTexture < 32) {
			spriteSol[quelBloc] = new AnimatedSprite(blocX, blocY, 128, 125,
					textureSol1.deepCopy(), vbom);
			spriteSol[quelBloc].setCurrentTileIndex(quelTexture - 16);
		} else if (quelTexture < 48) {
			spriteSol[quelBloc] = new AnimatedSprite(blocX, blocY, 128, 125,
					textureSol2.deepCopy(), vbom);
			spriteSol[quelBloc].setCurrentTileIndex(quelTexture - 32);
		}
		spriteSol[quelBloc].setCullingEnabled(true);
		spriteSol[quelBloc].setFlippedHorizontal(estMiroir);
		spriteSol[quelBloc].setIgnoreUpdate(true);
		sceneJeu.attachChild(spriteSol[quelBloc]);
		// When recouvrement is 0, a black tile 13 from the third sheet is attached under the block
		// as a filler extending below it.
		if (recouvrement == 0) {
			recSol[quelBloc] = new AnimatedSprite(64.5f, -150, 129, 310,
					textureSol2.deepCopy(), vbom);
			recSol[quelBloc].setCullingEnabled(true);
			recSol[quelBloc].setCurrentTileIndex(13);
			recSol[quelBloc].setIgnoreUpdate(true);
			recSol[quelBloc].setColor(0, 0, 0);
			spriteSol[quelBloc].attachChild(recSol[quelBloc]);
		}
	}

}
